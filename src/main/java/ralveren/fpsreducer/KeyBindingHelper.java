/*
 * Creates two key bindings in one category built from the mod id, registers both through Fabric's
 * key binding helper and keeps the returned objects in static fields for other code to read.
 */
package ralveren.fpsreducer;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class KeyBindingHelper {

    public static class_304 openGuiKey;
    public static class_304 forceIdleKey;
    public static class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(FpsReducer.MODID, FpsReducer.MODID));

    public static void registerKeyBinding () {
        // Default keys are End for openGuiKey and Pause for forceIdleKey. Both fields stay null
        // until FpsReducer calls registerKeyBinding.
        openGuiKey = net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.registerKeyBinding(new class_304("fpsreducer.key.openGui", class_3675.class_307.field_1668, GLFW.GLFW_KEY_END ,category));
        forceIdleKey = net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper.registerKeyBinding(new class_304("fpsreducer.key.forceIdle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_PAUSE ,category));
    }
}
