// Stand-in for Minecraft's I18n: translations from assets/<domain>/lang/en_us.lang on the class path.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

public class I18n {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private static int loadedMods = -1;

    /** The translation of {@code key} formatted with {@code args}; the key itself when it has none. */
    public static String func_135052_a(String key, Object... args) { // format
        String value = translations().get(key);
        if (value == null) return key;
        try {
            // Unlike Minecraft, %d and %f are not turned into %s first, so a non-number argument
            // for them gives the format error.
            return String.format(value, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + value;
        }
    }

    private static synchronized Map<String, String> translations() {
        // Reloads only when the mod count changes, and always reads English, whatever language is
        // chosen.
        if (loadedMods == Loader.getModIds().size()) return TRANSLATIONS;
        loadedMods = Loader.getModIds().size();
        for (String domain : Loader.getModIds()) {
            InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + domain + "/lang/en_us.lang");
            if (in == null) continue;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    int eq = line.indexOf('=');
                    if (!line.startsWith("#") && eq > 0) TRANSLATIONS.put(line.substring(0, eq), line.substring(eq + 1));
                }
            } catch (IOException e) {
                throw new RuntimeException("Cannot read the " + domain + " language file", e);
            }
        }
        return TRANSLATIONS;
    }
}
