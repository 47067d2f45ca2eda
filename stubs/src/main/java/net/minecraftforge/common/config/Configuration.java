// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Forge's text format: categories in braces, typed entries such as I:name=value or I:"a:b"=5, # comments. */
public class Configuration {
    public static final String CATEGORY_SPLITTER = ".";
    private static final Pattern ENTRY = Pattern.compile("([A-Z]):(\"[^\"]*\"|[^=]+)=(.*)");

    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private boolean changed;

    /**
     * A missing file is not created until save, and a corrupt one throws out of here; Forge
     * creates the file and, after a failed load, renames the bad file aside and loads afresh.
     */
    public Configuration(File file) {
        this.file = file;
        if (file.exists()) load();
    }

    private static String unquote(String name) {
        name = name.trim();
        return name.length() > 1 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }

    private void load() {
        Deque<ConfigCategory> open = new ArrayDeque<>();
        try {
            int number = 0;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                number++;
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) {
                    String name = unquote(line.substring(0, line.length() - 1)).toLowerCase(Locale.ENGLISH);
                    open.push(open.isEmpty() ? getCategory(name) : open.peek().child(name));
                } else if (line.equals("}")) {
                    if (open.isEmpty()) throw new RuntimeException("Config file corrupt: unmatched } at line " + number + " of " + file);
                    open.pop();
                } else {
                    Matcher entry = ENTRY.matcher(line);
                    if (!entry.matches() || open.isEmpty()) throw new RuntimeException("Config file corrupt: line " + number + " of " + file);
                    String name = unquote(entry.group(2));
                    open.peek().properties.put(name, new Property(name, entry.group(1).charAt(0), entry.group(3)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (!open.isEmpty()) throw new RuntimeException("Config file corrupt: a category is not closed in " + file);
    }

    /**
     * A dotted name such as a.b stays one top-level category here; Forge splits it into nested
     * categories.
     */
    public ConfigCategory getCategory(String category) {
        String name = category.toLowerCase(Locale.ENGLISH);
        ConfigCategory found = categories.get(name);
        if (found == null) {
            found = new ConfigCategory(name, null);
            categories.put(name, found);
            changed = true;
        }
        return found;
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        ConfigCategory cat = getCategory(category);
        Property prop = cat.get(name);
        if (prop == null) {
            prop = new Property(name, 'I', Integer.toString(defaultValue));
            cat.properties.put(name, prop);
            changed = true;
        }
        prop.setComment(comment + " [range: " + minValue + " ~ " + maxValue + ", default: " + defaultValue + "]");
        int value = prop.getInt(defaultValue);
        return value < minValue ? minValue : Math.min(value, maxValue);
    }

    /**
     * Property.set does not raise this flag here, while Forge counts such changes.
     */
    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        for (ConfigCategory category : categories.values()) write(out, category, "");
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    private static String quote(String name) {
        return name.matches("[A-Za-z0-9._-]+") ? name : "\"" + name + "\"";
    }

    private static void write(StringBuilder out, ConfigCategory category, String indent) {
        out.append(indent).append(quote(category.getName())).append(" {\n");
        for (Property prop : category.properties.values()) {
            if (prop.getComment() != null) out.append(indent).append("    # ").append(prop.getComment()).append('\n');
            out.append(indent).append("    ").append(prop.type()).append(':').append(quote(prop.getName())).append('=').append(prop.getString()).append("\n\n");
        }
        for (ConfigCategory child : category.getChildren()) write(out, child, indent + "    ");
        out.append(indent).append("}\n\n");
    }
}
