/*
 * Checks what loading the mod leaves behind: the init flag set, the config file written with the
 * vanilla profile as default, and the force-idle binding matching key 284, which is Pause in GLFW.
 */
package ralveren.fpsreducer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ralveren.fpsreducer.config.Config;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The loader started the mod, and the config was created with the defaults. */
class StartTest extends GameTest {

    @Test
    void startsWithDefaultsAndHooks() throws Exception {
        assertTrue(FpsReducer.initComplete);
        assertTrue(Files.exists(GAME_DIR.resolve("config/fpsreducer.json")));
        assertEquals(Config.PROFILE_VANILLA, Config.CURRENT.profile);
        assertEquals(284, KeyBindingHelper.forceIdleKey.method_1417(new net.minecraft.class_11908(284, 0, 0)) ? 284 : 0);
    }
}
