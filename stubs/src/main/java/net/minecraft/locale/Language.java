// Plain stand-in for Minecraft's Language: the loaded translations, looked up by key.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> translations = new HashMap<>();

    public static void load(Map<String, String> entries) {
        translations.putAll(entries);
    }

    public static String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
