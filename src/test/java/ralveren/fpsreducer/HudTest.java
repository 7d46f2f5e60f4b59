/*
 * Checks the HUD text, colours and positions by drawing into a graphics object that records each
 * draw as a line. It checks the CPU figure by running frames with the client thread busy or idle.
 * draw() sets the info type and fpsMode directly and fixes FPS at 57, so the text depends only on
 * its arguments. cpu() runs frames for 2.3 s, which covers at least two once-a-second refreshes,
 * so after a setting change has made one figure n/a a measured figure still follows.
 */
package ralveren.fpsreducer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ralveren.fpsreducer.config.Config.CURRENT;

import ralveren.fpsreducer.gui.Hud;
import ralveren.fpsreducer.handler.WakeupEventHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_332;

import org.junit.jupiter.api.Test;

/** The HUD overlay. */
class HudTest extends GameTest {

    /** The HUD drawn once with 57 FPS and this CPU load, in the given fpsMode. */
    private static String draw(int info, double cpu, int mode) {
        CURRENT.hudInfo = info;
        // Set directly, and draw() draws before any tick can change it.
        WakeupEventHandler.INSTANCE.fpsMode = mode;
        Hud.getInstance().setFPSCPUData(57, cpu);
        Hud.getInstance().updateHudText();
        class_332 g = new class_332();
        Hud.getInstance().drawHud(g, true);
        return String.join("\n", g.lines);
    }

    /** The CPU figure shown after 2.3 s of frames, the client thread busy 20 ms a frame or not. */
    private static double cpu(int thread, int type, boolean busy) {
        CURRENT.cpuUsageThread = thread;
        CURRENT.cpuUsageType = type;
        for (long end = System.nanoTime() + 2_300_000_000L; System.nanoTime() < end; ) {
            mc.method_1523(true);
            // Busy-waits 20 ms after each frame on the client thread, so that thread's CPU time
            // grows with the frames.
            for (long t = System.nanoTime() + 20_000_000L; busy && System.nanoTime() < t; ) { }
        }
        Matcher m = Pattern.compile("CPU: ([\\d.]+)%").matcher(frame());
        assertTrue(m.find(), frame());
        return Double.parseDouble(m.group(1));
    }

    @Test
    void showsFpsAndCpuEachSecondWhileOn() {
        CURRENT.hudEnabled = true;
        CURRENT.hudInfo = 1;
        runFor(2500);
        assertTrue(frame().matches("text \"FPS: [1-9]\\d*, CPU: [\\d.]+%\" at \\d+,2 color fff0f0f0\n.*"), frame());
        CURRENT.hudEnabled = false;
        runFor(100);
        assertFalse(frame().contains("text"), frame());
    }

    @Test
    void cpuOfClientThreadOrProcessOnOneOrAllCpus() {
        CURRENT.hudEnabled = true;
        CURRENT.hudInfo = 5;
        // A busy client thread reads above 40 on one-CPU basis. On all-CPU basis the figure is
        // divided by the processor count, so on 8 processors it must stay under 17.5.
        assertTrue(cpu(0, 0, true) > 40);
        assertTrue(cpu(0, 1, true) < 100.0 / Runtime.getRuntime().availableProcessors() + 5);
        // A second spinning thread raises the process's CPU time but not the client thread's,
        // which tells setting 0 (client thread) from setting 1 (whole process).
        Thread spinner = new Thread(() -> { while (!Thread.interrupted()) { } });
        spinner.start();
        try {
            assertTrue(cpu(0, 0, false) < 20);
            assertTrue(cpu(1, 0, false) > 30);
        } finally {
            // The interrupt ends the spin loop even when an assertion fails.
            spinner.interrupt();
        }
    }

    @Test
    void textForEachInfoAndMode() {
        CURRENT.debugLog = true;
        // 7.86 is shown as 7.8, so the figure is cut rather than rounded. Mode 0 turns the prefix
        // to ECO and the colour to green.
        assertEquals("text \"FPS: 57, CPU: 7.8%\" at 317,2 color fff0f0f0", draw(1, 7.86, 1));
        assertEquals("text \"ECO: 57, CPU: 7.8%\" at 317,2 color ff00f000", draw(1, 7.86, 0));
        assertTrue(draw(1, 7.86, 2).endsWith("color ffb6ecff"));
        assertTrue(draw(1, 7.86, 3).endsWith("color ffceffd4"));
        // A negative load shows as n/a.
        assertEquals("text \"57, n/a\" at 383,2 color fff0f0f0", draw(2, -1, 1));
        assertTrue(draw(3, 57.9, 1).matches("text \"FPS: 57\" at 377,2 .*\ntext \"CPU: 57%\" at 377,11 .*\ntext \"TPS: \\d+\" at 377,20 .*"));
        assertEquals("text \"FPS: 57\" at 383,2 color fff0f0f0", draw(4, 1, 1));
        assertEquals("text \"CPU: 1.0%\" at 371,2 color fff0f0f0", draw(5, 1, 1));
        // Info 6 draws nothing in normal mode. In eco mode, of two draws in a row exactly one
        // shows "- ECO -".
        assertEquals("", draw(6, 1, 1));
        assertEquals("text \"- ECO -\" at 383,2 color ff00f000", draw(6, 1, 0) + draw(6, 1, 0));
    }

    /** hudInfo 0 (or an unknown one) from the file, as the adjuster draws it: empty, no failure. */
    @Test
    void noInfoYetDrawsNothing() {
        CURRENT.hudInfo = 0;
        // A new Hud rather than the singleton, so no earlier text is left over.
        Hud hud = new Hud();
        hud.updateHudText();
        class_332 g = new class_332();
        hud.drawHud(g, false);
        assertTrue(g.lines.isEmpty());
    }

    @Test
    void positionFromPointOffsetAlignmentAndScale() {
        // Expected text positions for points 1 to 8, clockwise from top-left, with the default
        // offsets.
        String[] want = {"2,2", "192,2", "383,2", "383,116", "383,230", "192,230", "2,230", "2,116"};
        for (int p = 1; p <= 8; p++) {
            CURRENT.setHudReferencePos(p);
            assertTrue(draw(4, 1, 1).contains(" at " + want[p - 1] + " "), p + draw(4, 1, 1));
        }
        // Alignment belongs to the current point, which is still point 8 from the loop.
        CURRENT.curHudPos.alignment = 1;
        assertTrue(draw(4, 1, 1).contains(" at -40,116 "));
        CURRENT.curHudPos.alignment = 2;
        CURRENT.hudScale = 2;
        CURRENT.curHudPos.setOffset(40, 10);
        assertTrue(draw(4, 1, 1).contains(" at -2,122 scale 2.0 "), draw(4, 1, 1));
    }

    @Test
    void dodgesTheChatBoxAtPoint7() {
        CURRENT.setHudReferencePos(7);
        // 84 is GLFW_KEY_T. The test expects the point-7 HUD to move up from 230 to 217 to clear
        // the chat box, and to stay at 230 when hudBehindChatBox is 0.
        pressKey(84);
        assertTrue(draw(4, 1, 1).contains(" at 2,217 "));
        CURRENT.hudBehindChatBox = 0;
        assertTrue(draw(4, 1, 1).contains(" at 2,230 "));
    }
}
