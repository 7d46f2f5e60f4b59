/* Stand-in for Minecraft 1.21.11's I18n: en_us translations from every assets/<ns>/lang/en_us.json. */
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class class_1074 {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        // Only these two namespaces and only en_us are loaded, once; the real class follows the
        // selected language and reloads with resources.
        for (String ns : new String[] {"minecraft", "fpsreducer"}) {
            try {
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();
                        obj.entrySet().forEach(e -> TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String method_4662(String key, Object... args) {
        String format = TRANSLATIONS.getOrDefault(key, key);
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return "Format error: " + format;
        }
    }
}
