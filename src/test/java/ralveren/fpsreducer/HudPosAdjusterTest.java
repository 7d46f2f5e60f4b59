/*
 * Each test starts on the adjuster with the HUD on, reached by a click at 333,37 on the config
 * screen, and drives it with cursor moves, button events and frames. The tests check the saved
 * JSON and when the offset changes during and after a drag. They also check what a point change
 * rebuilds and where the HUD, its box and the dotted line then stand, and how alignment, scale and
 * reset act on the preview.
 */
package ralveren.fpsreducer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ralveren.fpsreducer.config.Config.CURRENT;

import ralveren.fpsreducer.gui.screen.GuiConfigScreen;
import ralveren.fpsreducer.gui.screen.GuiHudPosAdjuster;

import java.nio.file.Files;

import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The HUD position adjuster. */
class HudPosAdjusterTest extends GameTest {

    @BeforeEach
    void openAdjuster() {
        CURRENT.hudEnabled = true;
        mc.method_1507(new GuiConfigScreen(null));
        click(333, 37);
        // A frame so the adjuster is built and drawn before the test acts.
        mc.method_1523(true);
    }

    /** A left-button drag, with a frame drawn at each end. */
    private static void drag(int x1, int y1, int x2, int y2) {
        moveCursor(x1, y1);
        // The frame before the press lets the screen see the cursor at the start point. The frame
        // after it shows the moved preview.
        mc.method_1523(true);
        mouseButton(0, true);
        moveCursor(x2, y2);
        mc.method_1523(true);
    }

    @Test
    void dragIsSavedOnLeaving() throws Exception {
        assertTrue(mc.field_1755 instanceof GuiHudPosAdjuster);
        // The offset -2,2 moved by -60,100 is stored as -62,102, the text the test then looks for
        // in the file.
        drag(390, 5, 330, 105);
        mouseButton(0, false);
        // 256 is GLFW_KEY_ESCAPE. Leaving must both return to the config screen and write the
        // offsets to the file.
        pressKey(256);
        assertTrue(mc.field_1755 instanceof GuiConfigScreen);
        assertTrue(Files.readString(GAME_DIR.resolve("config/fpsreducer.json")).contains("\"offsetX\": -62,\n      \"offsetY\": 102"));
    }

    @Test
    void dragStartsOnTheScaledBoxAndStoresOnRelease() {
        // This drag starts away from the box, so it moves nothing and stores nothing: offsetX is
        // still -2 below.
        drag(200, 200, 100, 100);
        mouseButton(0, false);
        // At scale 2 the box is larger, so the press at 330,12 lands on it.
        CURRENT.hudScale = 2;
        drag(330, 12, 300, 52);
        // Mid-drag the stored offset is untouched; only the release stores -32,42.
        assertEquals(-2, CURRENT.curHudPos.offsetX);
        mouseButton(0, false);
        assertEquals(-32, CURRENT.curHudPos.offsetX);
        assertEquals(42, CURRENT.curHudPos.offsetY);
    }

    @Test
    void pointChoiceMovesAnchorLineAndLabel() {
        // Point 5 gets an offset of its own, so the text row at y 132 shows that this offset is
        // used once point 5 is current.
        CURRENT.hudPos[5].setOffset(-100, -100);
        // 420,233 falls on point 5's checkbox at 417,230 on the 427x240 screen.
        click(420, 233);
        mc.method_1523(true);
        assertEquals(5, CURRENT.getHudReferencePos());
        // Exactly one box and one HUD text: the rebuild must leave no earlier ones drawn.
        assertEquals(1, frame().split("box_enabled").length - 1);
        assertEquals(1, frame().split("\"FPS").length - 1);
        assertTrue(frame().contains("box_enabled_highlighted at 417,230"));
        assertTrue(frame().matches("(?s)text \"FPS: \\d+\" at \\d+,132 .*"), frame());
        int[] dot = new int[2];
        // The graphics object records the first fill one pixel wide as the first dot of the line
        // to the anchor.
        mc.field_1755.method_25394(new class_332() {
            public void method_25294(int x1, int y1, int x2, int y2, int color) {
                if (x2 - x1 == 1 && dot[0] == 0) { dot[0] = x1; dot[1] = y1; }
            }
        }, 0, 0, 0);
        // That dot must lie within 15 px of 427,240, the screen corner at point 5.
        assertTrue(Math.hypot(427 - dot[0], 240 - dot[1]) < 15, dot[0] + "," + dot[1]);
        // Clicking point 1 brings back that point's own alignment, left, in the rebuilt label.
        click(5, 5);
        mc.method_1523(true);
        assertTrue(frame().contains("Alignment: Left"));
    }

    @Test
    void alignmentScaleAndReset() {
        CURRENT.curHudPos.setOffset(-62, 102);
        // 213,108 hits the alignment button (centerX 213, y 98 to 118), moving it one step to
        // centre. 228,130 falls on the slider (x 138 to 288, y 120 to 140), which the test expects
        // to set scale 2.0.
        click(213, 108);
        click(228, 130);
        mc.method_1523(true);
        assertTrue(frame().contains("Alignment: Centre"));
        assertTrue(frame().matches("(?s)text \"FPS: \\d+\" at 3[0-3]\\d,102 scale 2.0 .*"), frame());
        // 175,152 hits the reset button (x 138 to 211, y 142 to 162). The offset returns to -2 and
        // the alignment to 1, right.
        click(175, 152);
        mc.method_1523(true);
        assertEquals(-2, CURRENT.curHudPos.offsetX);
        assertEquals(1, CURRENT.curHudPos.alignment);
        assertTrue(frame().contains("Alignment: Right"));
    }
}
