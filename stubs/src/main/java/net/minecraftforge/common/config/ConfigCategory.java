// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.common.config;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigCategory {
    private final String name;
    private final ConfigCategory parent;
    private final Set<ConfigCategory> children = new LinkedHashSet<>();
    final Map<String, Property> properties = new LinkedHashMap<>();

    public ConfigCategory(String name, ConfigCategory parent) {
        this.name = name;
        this.parent = parent;
        if (parent != null) parent.children.add(this);
    }

    public String getName() {
        return name;
    }

    public String getQualifiedName() {
        return parent == null ? name : parent.getQualifiedName() + Configuration.CATEGORY_SPLITTER + name;
    }

    /**
     * Hands out the live set, so changes to it alter the tree; Forge returns an immutable copy.
     */
    public Set<ConfigCategory> getChildren() {
        return children;
    }

    public Set<String> keySet() {
        return properties.keySet();
    }

    public boolean containsKey(String key) {
        return properties.containsKey(key);
    }

    public Property get(String key) {
        return properties.get(key);
    }

    ConfigCategory child(String childName) {
        for (ConfigCategory child : children) if (child.name.equals(childName)) return child;
        return new ConfigCategory(childName, this);
    }
}
