/*
 * Sets up the test game once in the static block: a temporary game folder for the loader, so the
 * config file lands under GAME_DIR/config, a client in the "standing" state and a first frame.
 * Each test then starts with a default Config, no open screen, a standing player and a recomputed
 * mode, with one frame drawn. The helpers send key, cursor and button input through the same entry
 * points the window uses. frame() returns the lines drawn in the last frame, which the tests match
 * against.
 */
package ralveren.fpsreducer;

import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.handler.WakeupEventHandler;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/**
 * Base of the tests: one stand-in game for the whole run (started as the game starts, with the
 * loader's agent on the command line), a fresh default config before each test, and input sent
 * the way the window sends it.
 */
public abstract class GameTest {
    protected static final Path GAME_DIR;
    protected static final class_310 mc;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("fpsreducer-test");
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        // Set before the client is made, so whatever it loads or saves uses the temporary folder.
        FabricLoader.gameDir = GAME_DIR;
        mc = new class_310("standing");
        // A first frame, whose tick lets WakeupEventHandler install its input callbacks before any
        // test sends input.
        mc.method_1523(true);
    }

    @BeforeEach
    void resetGame() {
        // The config is replaced first, so the recovery below computes its mode from defaults. The
        // recovery also clears forced idle and stamps input, so nothing carries over from the
        // previous test.
        Config.setInstance(new Config());
        mc.method_1507(null);
        mc.field_1724.motion = "standing";
        WakeupEventHandler.INSTANCE.forceRecoverFPS("test start");
        mc.method_1523(true);
    }

    protected static long window() {
        return mc.method_22683().method_4490();
    }

    /** Frames (with their due ticks) for about this long. */
    protected static void runFor(long millis) {
        final long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            mc.method_1523(true);
        }
    }

    /** A key press and release, as the window's key callback passes them to the game. */
    protected static void pressKey(int key) {
        mc.field_1774.method_1466(window(), GLFW.GLFW_PRESS, new class_11908(key, 0, 0));
        mc.field_1774.method_1466(window(), GLFW.GLFW_RELEASE, new class_11908(key, 0, 0));
    }

    /** The cursor moved to this scaled position, through the window's current callback. */
    protected static void moveCursor(double x, double y) {
        // GLFW returns the callback it replaces, so setting null and putting it back reads the
        // current callback.
        var callback = GLFW.glfwSetCursorPosCallback(window(), null);
        GLFW.glfwSetCursorPosCallback(window(), callback);
        // Coordinates are doubled, turning scaled GUI positions into window pixels at a scale of
        // 2.
        callback.invoke(window(), x * 2, y * 2);
    }

    /** A mouse button pressed (true) or released, through the window's current callback. */
    protected static void mouseButton(int button, boolean press) {
        var callback = GLFW.glfwSetMouseButtonCallback(window(), null);
        GLFW.glfwSetMouseButtonCallback(window(), callback);
        callback.invoke(window(), button, press ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
    }

    /** A left click at this scaled position. */
    protected static void click(double x, double y) {
        moveCursor(x, y);
        // Button 0 is GLFW_MOUSE_BUTTON_LEFT.
        mouseButton(0, true);
        mouseButton(0, false);
    }

    protected static String frame() {
        return String.join("\n", mc.lastFrame());
    }
}
