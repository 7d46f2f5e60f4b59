/* Stand-in for Fabric API's per-screen mouse events. */
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11909;
import net.minecraft.class_437;

/**
 * Fabric API also has allow and after events for clicks and scrolls, plus release events; only
 * these two exist here.
 */
public final class ScreenMouseEvents {
    public static Event<BeforeMouseClick> beforeMouseClick(class_437 screen) {
        return screen.beforeMouseClick;
    }

    public static Event<BeforeMouseScroll> beforeMouseScroll(class_437 screen) {
        return screen.beforeMouseScroll;
    }

    @FunctionalInterface
    public interface BeforeMouseClick {
        void beforeMouseClick(class_437 screen, class_11909 context);
    }

    @FunctionalInterface
    public interface BeforeMouseScroll {
        void beforeMouseScroll(class_437 screen, double mouseX, double mouseY, double horizontalAmount, double verticalAmount);
    }
}
