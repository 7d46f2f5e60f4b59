/*
 * Loads Config.CURRENT from a JSON file in the loader's config folder through Config.setInstance,
 * and writes Config.CURRENT back as pretty-printed JSON. init() sets the instance that save()
 * later writes. save() runs prepareSave() on CURRENT before serialising it.
 */
package ralveren.fpsreducer.config;

import ralveren.fpsreducer.FpsReducer;
import ralveren.fpsreducer.util.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads and writes Config.CURRENT as JSON in the game's config folder. Transient fields stay out.
 */
public class ConfigManager {

    /**
     * Pretty printing puts one field per line, the layout HudPosAdjusterTest matches when it reads
     * the saved file back.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The file name is the mod id plus .json, which the tests read as config/fpsreducer.json under
     * the game folder.
     */
    private static Path getConfigFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(FpsReducer.MODID + ".json");
    }

    /**
     * A missing file gives the defaults, which are written at once; a file that is empty, does not
     * parse or holds a value update() cannot take (such as a hudReferencePos above 8) gives the
     * defaults and an error in the log.
     */
    public static void init() {
        Path file = getConfigFile();
        if (Files.exists(file)) {
            Config config;
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                config = GSON.fromJson(reader, Config.class);
                // Gson returns null rather than throwing at the end of an empty input. Turning
                // that into an IOException sends it to the same fallback as a parse error.
                if (config == null) {
                    throw new IOException("the file is empty");
                }
                // update() runs inside the try, so a value it rejects by throwing also falls back
                // to fresh defaults instead of keeping a half-checked config.
                config.update();
            } catch (IOException | RuntimeException e) {
                Logger.error("Cannot read " + file + ", using the defaults: " + e);
                config = new Config();
            }
            Config.setInstance(config);
        } else {
            Config.setInstance(new Config());
            // The defaults are written at once, so the file exists after the first start.
            save();
        }
    }

    public static void save() {
        Path file = getConfigFile();
        // prepareSave runs before serialising, so whatever it changes in CURRENT is part of the
        // written JSON.
        Config.CURRENT.prepareSave();
        try {
            // An IO failure here or while writing is only logged, and CURRENT in memory stays as
            // it is.
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(Config.CURRENT, writer);
            }
        } catch (IOException e) {
            Logger.error("Cannot write " + file + ": " + e);
        }
    }
}
