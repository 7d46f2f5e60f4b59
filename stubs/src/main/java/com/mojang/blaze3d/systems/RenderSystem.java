/* Stand-in for Minecraft 1.21.11's RenderSystem: only the frame limiter. */
package com.mojang.blaze3d.systems;

import org.lwjgl.glfw.GLFW;

public class RenderSystem {
    private static double lastDrawTime = Double.MIN_VALUE;

    /** Waits, handling window events, until one frame period after the last frame. */
    public static void limitDisplayFPS(int fps) {
        double wakeupTime = lastDrawTime + 1.0 / fps;
        double now;
        for (now = GLFW.glfwGetTime(); now < wakeupTime; now = GLFW.glfwGetTime()) {
            GLFW.glfwWaitEventsTimeout(wakeupTime - now);
        }
        lastDrawTime = now;
    }
}
