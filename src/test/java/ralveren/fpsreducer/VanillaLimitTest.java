/*
 * Checks how the reducer takes over the game's own inactivity rate. While the reducer runs with a
 * non-vanilla profile, the video settings option is made inactive and relabelled. The game's
 * frame-limit tracker then returns the limit last set through method_61938 instead of its own
 * rate, or 60 when no world is loaded and a screen is open.
 */
package ralveren.fpsreducer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ralveren.fpsreducer.config.Config;

import net.minecraft.class_339;
import net.minecraft.class_433;
import net.minecraft.class_446;
import net.minecraft.class_638;
import net.minecraft.class_9919;

import org.junit.jupiter.api.Test;

/** The game's own inactivity limit gives way to the reducer. */
class VanillaLimitTest extends GameTest {

    /**
     * Opens the pause screen and clicks Video Settings by position, so the window size decides
     * where the click lands; child 1 is the inactivity option.
     */
    private static class_339 inactivityOption() {
        mc.method_1507(new class_433(true));
        click(213, 118); // "Video Settings..."
        assertTrue(mc.field_1755 instanceof class_446);
        return mc.field_1755.children().get(1);
    }

    @Test
    void videoSettingsOptionTakenOverUnlessOffOrVanilla() {
        Config.CURRENT.setProfile(Config.PROFILE_ECO);
        class_339 option = inactivityOption();
        assertFalse(option.field_22763);
        assertEquals("Reduce FPS when: FpsReducer", option.method_25369().getString());

        Config.CURRENT.setProfile(Config.PROFILE_VANILLA);
        // With the vanilla profile or with the reducer off, the option stays the game's and shows
        // its own value, AFK.
        assertTrue(inactivityOption().field_22763);
        Config.CURRENT.setProfile(Config.PROFILE_ECO);
        Config.CURRENT.enableFpsReducer = false;
        assertEquals("Reduce FPS when: AFK", inactivityOption().method_25369().getString());
    }

    @Test
    void limitIsTheTrackersOwnAndSixtyWithoutWorld() throws Exception {
        class_9919 tracker = mc.method_61964();
        var lastInput = class_9919.class.getDeclaredField("field_52733");
        lastInput.setAccessible(true);
        lastInput.setLong(tracker, 0L); // away for long: the game alone would limit to 10
        // The reducer returns this 45 while it is on; once it is off, the game's own 10 applies.
        tracker.method_61938(45);
        assertEquals(45, tracker.method_61937());
        Config.CURRENT.enableFpsReducer = false;
        assertEquals(10, tracker.method_61937());

        Config.CURRENT.enableFpsReducer = true;
        class_638 world = mc.field_1687;
        // With no world and the pause screen open the limit is 60; the world is put back even if
        // the assert fails.
        mc.field_1687 = null;
        try {
            mc.method_1507(new class_433(true));
            assertEquals(60, tracker.method_61937());
        } finally {
            mc.field_1687 = world;
        }
    }
}
