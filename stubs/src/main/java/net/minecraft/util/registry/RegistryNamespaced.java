// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> {
    private final Map<K, V> byName = new LinkedHashMap<>();
    private final Map<V, K> byObject = new LinkedHashMap<>();

    public void func_82595_a(K key, V value) {
        byName.put(key, value);
        byObject.put(value, key);
    }

    public V func_82594_a(K key) {
        return byName.get(key);
    }

    public K func_177774_c(V value) {
        return byObject.get(value);
    }

    public Iterable<V> standInValues() {
        return byName.values();
    }
}
