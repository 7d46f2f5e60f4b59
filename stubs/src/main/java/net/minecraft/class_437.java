/* Stand-in for Minecraft 1.21.11's Screen: its widgets, input to them, and Fabric's screen events. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public class class_437 {
    protected final class_2561 field_22785;
    protected final class_310 field_22787;
    protected final class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> children = new ArrayList<>();
    private class_339 dragged;

    public final Event<ScreenKeyboardEvents.BeforeKeyPress> beforeKeyPress = EventFactory.createArrayBacked(ScreenKeyboardEvents.BeforeKeyPress.class,
            listeners -> (screen, key) -> { for (var l : listeners) l.beforeKeyPress(screen, key); });
    public final Event<ScreenMouseEvents.BeforeMouseClick> beforeMouseClick = EventFactory.createArrayBacked(ScreenMouseEvents.BeforeMouseClick.class,
            listeners -> (screen, click) -> { for (var l : listeners) l.beforeMouseClick(screen, click); });
    public final Event<ScreenMouseEvents.BeforeMouseScroll> beforeMouseScroll = EventFactory.createArrayBacked(ScreenMouseEvents.BeforeMouseScroll.class,
            listeners -> (screen, x, y, h, v) -> { for (var l : listeners) l.beforeMouseScroll(screen, x, y, h, v); });

    protected class_437(class_2561 title) {
        this.field_22785 = title;
        this.field_22787 = class_310.method_1551();
        this.field_22793 = field_22787.field_1772;
    }

    public void method_25423(int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        beforeKeyPress.clear();
        beforeMouseClick.clear();
        beforeMouseScroll.clear();
        ScreenEvents.BEFORE_INIT.invoker().beforeInit(field_22787, this, width, height);
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : List.copyOf(children)) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public boolean method_25421() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : List.copyOf(children)) {
            if (child.method_25402(click, doubled)) {
                dragged = child;
                return true;
            }
        }
        return false;
    }

    public boolean method_25406(class_11909 click) {
        class_339 child = dragged;
        dragged = null;
        return child != null && child.method_25406(click);
    }

    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return dragged != null && dragged.method_25403(click, offsetX, offsetY);
    }

    /**
     * Scrolling always returns false here; the real screen hands it to the element under the
     * cursor.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        return false;
    }

    public boolean method_25404(class_11908 key) {
        // Escape (GLFW key code 256) always closes here; the real screen first asks
        // shouldCloseOnEsc.
        if (key.comp_4795() == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    /** Stand-in only: the screen's widgets, in the order they were added. */
    public List<class_339> children() {
        return children;
    }
}
