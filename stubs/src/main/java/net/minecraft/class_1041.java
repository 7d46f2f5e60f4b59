/* Stand-in for Minecraft 1.21.11's Window: a real GLFW window without a GL context, GUI scale 2. */
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public class class_1041 {
    private static final int SCALE = 2;
    private final long handle;

    public class_1041(int width, int height, String title) {
        GLFWErrorCallback.createPrint(System.err).set();
        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start (is DISPLAY set?)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_TRUE);
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, title, 0, 0);
        if (handle == 0) throw new IllegalStateException("GLFW could not create the window");
        GLFW.glfwShowWindow(handle);
        GLFW.glfwFocusWindow(handle);
    }

    public long method_4490() {
        return handle;
    }

    public int method_4489() {
        int[] w = new int[1], h = new int[1];
        GLFW.glfwGetFramebufferSize(handle, w, h);
        return w[0];
    }

    public int method_4506() {
        int[] w = new int[1], h = new int[1];
        GLFW.glfwGetFramebufferSize(handle, w, h);
        return h[0];
    }

    /**
     * Integer division truncates, so a framebuffer width of 855 gives 427, where the real window
     * rounds up to 428.
     */
    public int method_4486() {
        return method_4489() / SCALE;
    }

    public int method_4502() {
        return method_4506() / SCALE;
    }

    public int method_4495() {
        return SCALE;
    }
}
