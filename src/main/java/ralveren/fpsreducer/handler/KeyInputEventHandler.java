/*
 * Routes each key event. A press of the force-idle key drops to the reduced rate and returns
 * before the event counts as input, so the key cannot wake the game again. Every other event,
 * press or release, counts as input. A press of the open-GUI key then opens the config screen with
 * the current screen as its parent.
 */
package ralveren.fpsreducer.handler;

import ralveren.fpsreducer.KeyBindingHelper;
import ralveren.fpsreducer.gui.screen.GuiConfigScreen;
import ralveren.fpsreducer.gui.screen.GuiScreenEx;

import net.minecraft.class_11908;
import net.minecraft.class_310;
import net.minecraft.class_408;

import org.lwjgl.glfw.GLFW;

/**
 * Every key the game handles: the mod's two keys act on press, any other key counts as input.
 */
public class KeyInputEventHandler {

    public static final KeyInputEventHandler INSTANCE = new KeyInputEventHandler();

    public void onKeyInput(long window, int action, class_11908 keyEvent) {
        if (action == GLFW.GLFW_PRESS && KeyBindingHelper.forceIdleKey.method_1417(keyEvent)) {
            WakeupEventHandler.INSTANCE.forceIdle();
            return;
        }
        WakeupEventHandler.INSTANCE.onKeyboardKeyPressed();
        final class_310 mc = class_310.method_1551();
        if (action == GLFW.GLFW_PRESS && KeyBindingHelper.openGuiKey.method_1417(keyEvent)
                && !(mc.field_1755 instanceof GuiScreenEx) && !(mc.field_1755 instanceof class_408)) {
            mc.method_1507(new GuiConfigScreen(mc.field_1755));
        }
    }
}
