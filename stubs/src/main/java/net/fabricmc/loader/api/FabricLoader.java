/*
 * Stand-in for the Fabric loader's API (not the real loader): the game and config folders and the
 * entry points that fabric.mod.json names.
 */
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Set by the game's main from --gameDir. */
    public static Path gameDir = Path.of(".");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return gameDir;
    }

    /**
     * Fabric's loader creates the config folder when it is missing; this stub only resolves the
     * path.
     */
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (String name : modEntries("entrypoints." + key)) {
            try {
                result.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create entry point " + name, e);
            }
        }
        return result;
    }

    /** The strings (or objects' "value"/"config") under a dotted key of every fabric.mod.json. */
    public static List<String> modEntries(String dottedKey) {
        List<String> result = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonElement node = JsonParser.parseReader(reader);
                    for (String part : dottedKey.split("\\.")) {
                        node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
                    }
                    if (node == null) continue;
                    for (JsonElement entry : node.getAsJsonArray()) {
                        JsonObject obj = entry.isJsonObject() ? entry.getAsJsonObject() : null;
                        result.add(obj == null ? entry.getAsString() : obj.has("value") ? obj.get("value").getAsString() : obj.get("config").getAsString());
                    }
                }
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return result;
    }
}
