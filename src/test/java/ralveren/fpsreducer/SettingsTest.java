/*
 * Clicks the settings screens' widgets by their child index, then checks Config.CURRENT, the
 * rendered text and the saved JSON file. The other tests call ConfigManager and Config directly
 * for loading, preset profiles, colour parsing and slider value mapping. Reordering a screen's
 * widgets shifts these indices. The finally blocks put System.err, the file and a game option
 * back.
 */
package ralveren.fpsreducer;

import static org.junit.jupiter.api.Assertions.*;

import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.config.ConfigManager;
import ralveren.fpsreducer.gui.components.GuiSlider;
import ralveren.fpsreducer.gui.components.GuiSliderFlexTime;
import ralveren.fpsreducer.gui.screen.GuiConfigAdvanced;
import ralveren.fpsreducer.gui.screen.GuiConfigScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_339;
import net.minecraft.class_9927;

import org.junit.jupiter.api.Test;

/** The settings screens, persistence, and the rules they rest on. */
class SettingsTest extends GameTest {
    static final Path FILE = GAME_DIR.resolve("config/fpsreducer.json");

    /** A click on the open screen's widget i at fraction f of its slider track, then a frame. */
    static void at(int i, double f) {
        // The track is clicked 4 px in from each side and 10 px down. For a 150 px widget, f .5
        // lands at x + 4 + 71 = x + 75; the frame lets the change show.
        class_339 w = mc.field_1755.children().get(i);
        click(w.method_46426() + 4 + f * (w.method_25368() - 8), w.method_46427() + 10);
        mc.method_1523(true);
    }

    static void assertShows(String... texts) {
        // The text doubles as the failure message.
        for (String t : texts) assertTrue(frame().contains(t), t);
    }

    @Test
    void settingsScreenControlsChangeConfigAndSaveOnLeaving() throws Exception {
        pressKey(269);
        Config c = Config.CURRENT;
        at(0, .5);
        assertFalse(c.enableFpsReducer);
        // After ECO is chosen, the screen shows the reducer ON again and idle after 10:00.
        at(13, .5); // ECO
        assertEquals(Config.PROFILE_ECO, c.profile);
        assertShows("FPS Reducer: ON", "HUD: ON", "Idle after: 10:00", "eco_enabled", "vanilla_disabled");
        // Hiding the HUD also clears widget 1's field_22763 and leaves the profile ECO, since
        // hudEnabled is not part of a profile.
        at(2, .5);
        assertFalse(c.hudEnabled || mc.field_1755.children().get(1).field_22763);
        assertEquals(Config.PROFILE_ECO, c.profile);
        at(3, .25);
        at(4, .5);
        at(5, .5);
        at(6, 1);
        at(7, .2);
        at(8, 0);
        at(9, .5);
        // Changing these values moved the profile to PROFILE_CUSTOM.
        assertArrayEquals(new int[] {20, 31, 60, 10, 30000, Config.PROFILE_CUSTOM},
                new int[] {c.waitingTime, c.idleFps, c.guiScreenFps, c.noActFps, c.noActTime, c.profile});
        assertFalse(c.reducingInBackground || c.suppressSound);
        assertShows("Idle after: 00:20", "Idle FPS: 31", "Reduce in background: OFF", "Sound while reduced: OFF",
                "FPS on screens: 60", "FPS with no action: 10", "No action after: 30s", "eco_disabled");
        // Widget 11 closes the screen, and leaving writes the file.
        at(11, .5);
        assertNull(mc.field_1755);
        assertTrue(Files.readString(FILE).contains("\"idleFps\": 31"));
    }

    @Test
    void advancedScreenTogglesAndSavesOnLeaving() throws Exception {
        pressKey(269);
        at(10, .5);
        assertInstanceOf(GuiConfigAdvanced.class, mc.field_1755);
        // Widget 0 is clicked twice, after which the file holds detectMoving 0; widgets 1 and 2
        // are toggles.
        at(0, .5);
        at(0, .5);
        at(1, .5);
        at(2, .5);
        assertShows("Moving counts as action: OFF", "Ignore held button: ON", "Reduce in game menu: OFF");
        pressKey(256);
        assertInstanceOf(GuiConfigScreen.class, mc.field_1755);
        String json = Files.readString(FILE);
        for (String s : new String[] {"\"detectMoving\": 0", "\"ignoreHoldButton\": true", "\"reducingInGameMenu\": false", "\"profile\": 0"})
            assertTrue(json.contains(s), s);
    }

    @Test
    void savedSettingsLoadOnNextStartAndBrokenFilesGiveDefaults() throws Exception {
        Config c = Config.CURRENT;
        c.idleFps = 7;
        c.hudColorDec = 0xff0000ff;
        c.setHudReferencePos(5);
        c.curHudPos.setOffset(9, -9);
        ConfigManager.save();
        // Colours are stored as six hex digits without alpha; loading puts alpha ff back, giving
        // 0xff0000ff again.
        assertTrue(Files.readString(FILE).contains("\"hudColor\": \"0000ff\""));
        ConfigManager.init();
        c = Config.CURRENT;
        assertArrayEquals(new int[] {7, 0xff0000ff, 5, 9}, new int[] {c.idleFps, c.hudColorDec, c.curHudPos.loc, c.curHudPos.offsetX});

        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            // A truncated object, an empty file and an out-of-range reference position each fall
            // back to the default idleFps of 10.
            for (String bad : new String[] {"{\"idleFps\": 5,", "", "{\"idleFps\": 5, \"hudReferencePos\": 12}"}) {
                Files.writeString(FILE, bad);
                ConfigManager.init();
                assertEquals(10, Config.CURRENT.idleFps);
            }
        } finally {
            System.setErr(err);
            ConfigManager.save();
        }
        // Three failed reads print "Cannot read" three times, so splitting on it gives 3 + 1 = 4
        // pieces.
        assertEquals(4, out.toString().split("Cannot read").length);
    }

    @Test
    void presetsAndCorrectProfile() {
        Config c = Config.CURRENT;
        // profile, waitingTime, guiScreenFps, noActFps, noActTime; hudEnabled is not compared
        int[][] presets = {{1, 0, 0, 0, 500}, {2, 600, 0, 0, 500}, {3, 600, 60, 60, 500}, {4, 600, 30, 30, 500}, {5, 600, 0, 30, 60000}};
        for (int[] p : presets) {
            c.setProfile(p[0]);
            // Flipping hudEnabled before correctProfile proves that the HUD setting never changes
            // the detected profile.
            c.hudEnabled = !c.hudEnabled;
            c.correctProfile();
            assertArrayEquals(p, new int[] {c.profile, c.waitingTime, c.guiScreenFps, c.noActFps, c.noActTime});
        }
        var option = mc.field_1690.method_61970();
        // Changing the game option from method_61970 makes no preset match, so correctProfile
        // gives PROFILE_CUSTOM, yet setProfile still writes preset values.
        option.method_41748(class_9927.field_52743);
        try {
            c.correctProfile();
            assertEquals(Config.PROFILE_CUSTOM, c.profile);
            c.setProfile(Config.PROFILE_VANILLA);
            assertArrayEquals(new int[] {0, 0}, new int[] {c.waitingTime, c.noActFps});
        } finally {
            option.method_41748(class_9927.field_52744);
        }
        c.setProfile(Config.PROFILE_ECO);
        c.suppressedVolume = 50;
        c.correctProfile();
        c.suppressedVolume = 20;
        c.correctProfile();
        // correctProfile only relabels: the profile becomes PROFILE_CUSTOM, but waitingTime keeps
        // ECO's 600.
        assertArrayEquals(new int[] {Config.PROFILE_CUSTOM, 600}, new int[] {c.profile, c.waitingTime});
    }

    @Test
    void coloursAreSixDigitHexAndBadOnesFallBack() {
        Config c = Config.CURRENT;
        c.hudColor = "ff";
        c.hudReductionColor = "zz";
        c.hudGuiModeColor = null;
        c.hudNoActModeColor = "80000000";
        c.update();
        // A short hex string is read as a number, so ff becomes 0000ff; zz, null and the
        // eight-digit value take fixed fallbacks.
        assertArrayEquals(new int[] {0xff0000ff, 0xff00f000, 0xffb6ecff, 0xffceffd4},
                new int[] {c.hudColorDec, c.hudReductionColorDec, c.hudGuiModeColorDec, c.hudNoActModeColorDec});
        c.prepareSave();
        assertEquals("0000ff 00f000 b6ecff ceffd4", String.join(" ", c.hudColor, c.hudReductionColor, c.hudGuiModeColor, c.hudNoActModeColor));
    }

    @Test
    void sliderValueMappings() {
        GuiSlider s = new GuiSlider(0, 0, 100, 20, "V: ", "%", 10, 110, 35, false, true, null, null, null);
        assertEquals("V: 35%", s.method_25369().getString());
        // Resolution 10 moves 35 to the step 40.
        assertEquals(40, s.setResolution(10).getValueInt());
        s.addSubstituteText(40, "X").addAdditionalText(40, "max");
        // Substitute text replaces both the number and the suffix; additional text follows in
        // parentheses.
        assertEquals("V: X (max)", s.method_25369().getString());
        s = new GuiSlider(0, 0, 100, 20, "D: ", "", 0, 10, 3.47, true, true, null, null, null);
        // 3.47 shows as 3.4, cut rather than rounded, while getValue keeps 3.47.
        assertEquals("D: 3.4", s.method_25369().getString());
        assertEquals(3.47, s.getValue(), 1e-9);

        int[] secs = {0, 5, 35, 120, 420, 3600, 12};
        // Times snap to the slider's steps, so 12 s comes back as 10 s; the other values are
        // already steps.
        int[] back = {0, 5, 35, 120, 420, 3600, 10};
        for (int i = 0; i < secs.length; i++)
            assertEquals(back[i], new GuiSliderFlexTime(0, 0, 100, 20, "", secs[i], null, null, null).getTimeSec());
        assertEquals("T: OFF", new GuiSliderFlexTime(0, 0, 100, 20, "T: ", 0, null, null, null).method_25369().getString());
        assertEquals("T: 60:00", new GuiSliderFlexTime(0, 0, 100, 20, "T: ", 3600, null, null, null).method_25369().getString());
    }
}
