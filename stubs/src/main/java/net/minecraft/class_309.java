/* Stand-in for Minecraft 1.21.11's Keyboard: keys to key bindings, the open screen, or the game. */
package net.minecraft;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

import org.lwjgl.glfw.GLFW;

public class class_309 {
    private final class_310 field_1678;

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    public void method_1472(long window) {
        GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) -> method_1466(handle, action, new class_11908(key, scancode, mods)));
    }

    public void method_1466(long window, int action, class_11908 input) {
        if (window != field_1678.method_22683().method_4490()) {
            return;
        }
        field_1678.method_61964().method_61939();
        for (class_304 binding : KeyBindingHelper.MOD_KEYS) {
            if (binding.method_1417(input)) binding.method_23481(action != GLFW.GLFW_RELEASE);
        }
        // Releases stop here without reaching the screen; the real handler passes them to
        // keyReleased and also handles F-key shortcuts.
        if (action == GLFW.GLFW_RELEASE) {
            return;
        }
        class_437 screen = field_1678.field_1755;
        if (action == GLFW.GLFW_REPEAT && screen == null) {
            return;
        }
        if (screen != null) {
            screen.beforeKeyPress.invoker().beforeKeyPress(screen, input);
            screen.method_25404(input);
            return;
        }
        if (input.comp_4795() == GLFW.GLFW_KEY_ESCAPE) {
            field_1678.method_1507(new class_433(true));
        } else if (input.comp_4795() == GLFW.GLFW_KEY_T && field_1678.field_1687 != null) {
            field_1678.method_1507(new class_408("", false));
        }
    }
}
