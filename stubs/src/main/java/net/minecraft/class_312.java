/* Stand-in for Minecraft 1.21.11's Mouse: the cursor, buttons and wheel to the open screen or the game. */
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
    private final class_310 client;
    private double x, y;
    private int heldButton = -1;

    public class_312(class_310 client) {
        this.client = client;
    }

    public void method_22686(long window) {
        GLFW.glfwSetCursorPosCallback(window, (handle, px, py) -> onCursorPos(px, py));
        GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, mods) -> onMouseButton(button, action, mods));
        GLFW.glfwSetScrollCallback(window, (handle, h, v) -> onMouseScroll(h, v));
    }

    private class_11909 click(int button, int mods) {
        int scale = client.method_22683().method_4495();
        return new class_11909(x / scale, y / scale, new class_11910(button, mods));
    }

    private void onCursorPos(double px, double py) {
        int scale = client.method_22683().method_4495();
        double dx = (px - x) / scale, dy = (py - y) / scale;
        x = px;
        y = py;
        client.method_61964().method_61939();
        if (heldButton >= 0 && client.field_1755 != null) client.field_1755.method_25403(click(heldButton, 0), dx, dy);
    }

    private void onMouseButton(int button, int action, int mods) {
        client.method_61964().method_61939();
        boolean press = action == GLFW.GLFW_PRESS;
        heldButton = press ? button : -1;
        class_11909 click = click(button, mods);
        class_437 screen = client.field_1755;
        if (screen == null) {
            // Only these three bindings are checked; the real handler updates every binding, mod
            // ones included.
            for (class_304 binding : new class_304[] {client.field_1690.field_1886, client.field_1690.field_1904, client.field_1690.field_1871}) {
                if (binding.method_1433(click)) binding.method_23481(press);
            }
        } else if (press) {
            screen.beforeMouseClick.invoker().beforeMouseClick(screen, click);
            // The double-click flag is always false here; the real handler sets it for quick
            // repeated presses.
            screen.method_25402(click, false);
        } else {
            screen.method_25406(click);
        }
    }

    private void onMouseScroll(double h, double v) {
        client.method_61964().method_61939();
        class_437 screen = client.field_1755;
        // With no screen the scroll is dropped; the real game scrolls the hotbar.
        if (screen != null) {
            class_11909 at = click(0, 0);
            screen.beforeMouseScroll.invoker().beforeMouseScroll(screen, at.comp_4798(), at.comp_4799(), h, v);
            screen.method_25401(at.comp_4798(), at.comp_4799(), h, v);
        }
    }

    /** Scaled cursor position, for drawing. */
    public int scaledX() {
        return (int) (x / client.method_22683().method_4495());
    }

    public int scaledY() {
        return (int) (y / client.method_22683().method_4495());
    }
}
