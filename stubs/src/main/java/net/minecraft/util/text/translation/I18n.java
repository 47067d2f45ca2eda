// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/** Translations from the lang files the loader reads; a key with no line stays as it is. */
public class I18n {
    public static final Map<String, String> STAND_IN_LINES = new HashMap<>();

    /** Stand-in: reads one lang file (key=value lines, # comments) from the classpath, if it is there. */
    public static void standInLoad(String resource) {
        InputStream in = I18n.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int split = line.indexOf('=');
                if (!line.startsWith("#") && split > 0) STAND_IN_LINES.put(line.substring(0, split), line.substring(split + 1));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String func_74838_a(String key) {
        return STAND_IN_LINES.getOrDefault(key, key);
    }

    public static String func_74837_a(String key, Object... args) {
        String text = func_74838_a(key);
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + text;
        }
    }
}
