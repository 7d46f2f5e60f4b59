/*
 * Reports whether the window, whose handle is read once when the class loads, currently has input
 * focus, by querying GLFW's focus attribute.
 */
package ralveren.fpsreducer.util;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public class GlfwUtils {

    private static long windowHandle = class_310.method_1551().method_22683().method_4490();


    public static boolean isWindowFocused() {
        return GLFW.glfwGetWindowAttrib(windowHandle, GLFW.GLFW_FOCUSED) != 0;
    }
}
