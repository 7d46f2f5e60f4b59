/*
 * Drives the running game through GameTest's input and timing helpers and checks what the reducer
 * decides. mode() reads the handler's fpsMode, limit() reads the rate the game's tracker reports,
 * and volume() reads one sound option. Tests change Config.CURRENT and lean on its starting
 * values, such as a normal limit of 120. By the asserts, mode 1 is the normal rate, 0 is reduced
 * (idle, forced or background), 2 is the screen rate and 3 is the no-action rate.
 */
package ralveren.fpsreducer;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.gui.screen.GuiConfigScreen;
import ralveren.fpsreducer.handler.WakeupEventHandler;

import net.minecraft.class_3419;
import net.minecraft.class_408;
import net.minecraft.class_433;

import org.junit.jupiter.api.Test;

/** The frame rate the reducer hands the game, and the volume, as input comes and goes. */
class ReducerTest extends GameTest {
    /**
     * GLFW key codes for Escape, End, Pause and A; Pause is the force-idle key.
     */
    static final int ESC = 256, END = 269, PAUSE = 284, A = 65;

    static int mode() {
        return WakeupEventHandler.INSTANCE.fpsMode;
    }

    static int limit() {
        return mc.method_61964().method_61937();
    }

    static double volume() {
        return mc.field_1690.method_45578(class_3419.field_15250).method_41753();
    }

    /**
     * GLFW has no getter, so setting null returns the installed callback. It is put back, then
     * called directly with one step on the y axis.
     */
    static void scroll() {
        var cb = glfwSetScrollCallback(window(), null);
        glfwSetScrollCallback(window(), cb);
        cb.invoke(window(), 0, 1);
    }

    @Test
    void idleDropsToIdleFpsAndInputEndsTheWait() throws Exception {
        // Idle starts about 1 s after the last input, so 700 ms is still mode 1 and 1100 ms is
        // mode 0 with limit 1.
        Config.CURRENT.waitingTime = 1;
        Config.CURRENT.idleFps = 1;
        runFor(700);
        assertEquals(1, mode());
        runFor(400);
        assertEquals(0, mode());
        assertEquals(1, limit());
        // A cursor event during the 1 s frame wait: the callback runs, the event wakes the wait.
        var cb = glfwSetCursorPosCallback(window(), null);
        glfwSetCursorPosCallback(window(), cb);
        new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            cb.invoke(window(), 10, 10);
            glfwPostEmptyEvent();
        }).start();
        long t = System.nanoTime();
        mc.method_1523(true);
        // Under 600 ms proves the 1 s frame wait ended early; that same frame already returns to
        // mode 1 and limit 120.
        assertTrue(System.nanoTime() - t < 600_000_000L);
        assertEquals(1, mode());
        assertEquals(120, limit());
    }

    @Test
    void noActionRateAfterNoActTime() {
        // waitingTime 0 turns idle off, so only noActTime 400 acts: 200 ms stays at 1 and 600 ms
        // gives 3.
        Config.CURRENT.waitingTime = 0;
        Config.CURRENT.noActTime = 400;
        runFor(200);
        assertEquals(1, mode());
        runFor(400);
        assertEquals(3, mode());
        assertEquals(30, limit());
        moveCursor(5, 5);
        mc.method_1523(true);
        assertEquals(1, mode());
        // noActFps 0 turns the no-action mode off, even well past noActTime.
        Config.CURRENT.noActFps = 0;
        runFor(600);
        assertEquals(1, mode());
    }

    @Test
    void screenRateFromTheScreenOpening() {
        Config.CURRENT.guiScreenFps = 30;
        pressKey(ESC);
        assertEquals(2, mode());
        assertEquals(30, limit());
        pressKey(ESC);
        assertEquals(1, mode());
        Config.CURRENT.guiScreenFps = 0;
        pressKey(ESC);
        assertEquals(1, mode());
    }

    @Test
    void backgroundReducedUntilFocusReturns() {
        // A second window without a GL context takes the focus, so the game window is unfocused
        // and, by the asserts, input no longer wakes it.
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        long other = glfwCreateWindow(100, 100, "other", 0, 0);
        glfwFocusWindow(other);
        try {
            runFor(200);
            assertEquals(0, glfwGetWindowAttrib(window(), GLFW_FOCUSED));
            assertEquals(0, mode());
            moveCursor(5, 5);
            pressKey(A);
            runFor(100);
            assertEquals(0, mode());
            Config.CURRENT.reducingInBackground = false;
            runFor(100);
            assertEquals(1, mode());
            Config.CURRENT.reducingInBackground = true;
            // With reducingInGameMenu off, an open pause screen keeps mode 1 in the background;
            // closing it gives mode 0 at once.
            Config.CURRENT.reducingInGameMenu = false;
            pressKey(ESC);
            runFor(100);
            assertEquals(1, mode());
            mc.method_1507(null);
            assertEquals(0, mode());
        } finally {
            glfwDestroyWindow(other);
            glfwFocusWindow(window());
            runFor(200);
        }
        assertEquals(1, mode());
    }

    @Test
    void pauseMenuKeptUnlessReducingInGameMenu() {
        Config.CURRENT.waitingTime = 1;
        Config.CURRENT.reducingInGameMenu = false;
        pressKey(ESC);
        runFor(1200);
        assertEquals(1, mode());
        Config.CURRENT.reducingInGameMenu = true;
        runFor(100);
        assertEquals(0, mode());
    }

    @Test
    void heldButtonKeepsAwakeUnlessIgnored() {
        Config.CURRENT.noActTime = 200;
        mouseButton(1, true);
        runFor(400);
        int held = mode();
        Config.CURRENT.ignoreHoldButton = true;
        runFor(400);
        int ignored = mode();
        // The button is released before the asserts, so a failing assert leaves no button held;
        // both modes were read while it was down.
        mouseButton(1, false);
        assertEquals(1, held);
        assertEquals(3, ignored);
    }

    @Test
    void movingKeepsAwakePerDetectMoving() {
        Config.CURRENT.noActTime = 200;
        // motion, detectMoving, mode after 400 ms without input
        for (String k : new String[] {"riding 1 1", "gliding 1 1", "flying 1 1", "walking 1 3", "walking 2 1", "standing 2 3", "riding 0 3"}) {
            String[] p = k.split(" ");
            mc.field_1724.motion = p[0];
            mc.field_1724.method_31549().field_7479 = p[0].equals("flying");
            Config.CURRENT.detectMoving = Integer.parseInt(p[1]);
            // Back to the normal rate, so each row starts from mode 1.
            WakeupEventHandler.INSTANCE.forceRecoverFPS(k);
            runFor(400);
            assertEquals(Integer.parseInt(p[2]), mode(), k);
        }
    }

    @Test
    void soundSuppressedWhileReduced() {
        // A percentage: 50 gives volume 0.5 while reduced.
        Config.CURRENT.suppressedVolume = 50;
        pressKey(PAUSE);
        assertEquals(0.5, volume());
        pressKey(A);
        mc.method_1523(true);
        assertEquals(1.0, volume());
        Config.CURRENT.suppressSound = false;
        pressKey(PAUSE);
        assertEquals(1.0, volume());
    }

    @Test
    void forceIdleKeyReducesUntilInput() {
        pressKey(PAUSE);
        assertEquals(0, mode());
        assertEquals(10, limit());
        runFor(300);
        assertEquals(0, mode());
        // In a screen after no action too: the key's own screen event must not wake it.
        Config.CURRENT.noActTime = 100;
        // Escape is input: it ends the forced idle and opens the pause screen, where no action
        // then gives mode 3.
        pressKey(ESC);
        runFor(300);
        assertEquals(3, mode());
        pressKey(PAUSE);
        runFor(200);
        assertEquals(0, mode());
    }

    @Test
    void endKeyOpensSettingsExceptInChat() {
        pressKey(END);
        assertInstanceOf(GuiConfigScreen.class, mc.field_1755);
        mc.method_1507(new class_433(true));
        pressKey(END);
        assertInstanceOf(GuiConfigScreen.class, mc.field_1755);
        mc.method_1507(null);
        // T opens chat, where End is typed as text and opens nothing.
        pressKey('T');
        pressKey(END);
        assertInstanceOf(class_408.class, mc.field_1755);
    }

    @Test
    void modePriorityAndRecoveryToScreenRate() {
        // With both rates set, the screen mode 2 outlasts noActTime. Input after a forced idle
        // returns to 2 at 30, and mode 3 waits until the screen closes.
        Config.CURRENT.guiScreenFps = 30;
        Config.CURRENT.noActFps = 20;
        Config.CURRENT.noActTime = 100;
        pressKey(ESC);
        runFor(250);
        assertEquals(2, mode());
        pressKey(PAUSE);
        assertEquals(0, mode());
        moveCursor(5, 5);
        mc.method_1523(true);
        assertEquals(2, mode());
        assertEquals(30, limit());
        mc.method_1507(null);
        runFor(250);
        assertEquals(3, mode());
        assertEquals(20, limit());
    }

    @Test
    void everyInputKindWakes() {
        for (Runnable input : new Runnable[] {() -> pressKey(A), () -> {
            mouseButton(1, true);
            mouseButton(1, false);
        }, ReducerTest::scroll}) {
            // Each input kind is tried from a fresh forced idle.
            pressKey(PAUSE);
            input.run();
            mc.method_1523(true);
            assertEquals(1, mode());
        }
    }

    @Test
    void disablingRestoresRateAndVolumeAndIgnoresKey() {
        pressKey(PAUSE);
        Config.CURRENT.enableFpsReducer = false;
        runFor(100);
        assertEquals(1, mode());
        assertEquals(120, limit());
        assertEquals(1.0, volume());
        pressKey(PAUSE);
        assertEquals(1, mode());
    }
}
