/* Stand-in for Fabric API's per-screen keyboard events. */
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11908;
import net.minecraft.class_437;

public final class ScreenKeyboardEvents {
    /**
     * Only the before event here; Fabric API also has allow and after key events.
     */
    public static Event<BeforeKeyPress> beforeKeyPress(class_437 screen) {
        return screen.beforeKeyPress;
    }

    @FunctionalInterface
    public interface BeforeKeyPress {
        void beforeKeyPress(class_437 screen, class_11908 context);
    }
}
