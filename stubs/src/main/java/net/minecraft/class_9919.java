/*
 * Stand-in for Minecraft 1.21.11's InactivityFpsLimiter: the frame rate limit from the max FPS
 * option, lowered when minimized, on a menu without a world, or when the player is away (AFK).
 */
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_9919 {
    private final class_315 field_52730;
    private final class_310 field_52731;
    private int field_52732;
    private long field_52733;

    public class_9919(class_315 options, class_310 client) {
        this.field_52730 = options;
        this.field_52731 = client;
        this.field_52732 = options.method_42524().method_41753();
        this.field_52733 = System.currentTimeMillis();
    }

    public void method_61938(int maxFps) {
        this.field_52732 = maxFps;
    }

    public void method_61939() {
        this.field_52733 = System.currentTimeMillis();
    }

    public int method_61937() {
        if (GLFW.glfwGetWindowAttrib(field_52731.method_22683().method_4490(), GLFW.GLFW_ICONIFIED) != 0) return 10;
        if (field_52731.field_1687 == null && (field_52731.field_1755 != null || field_52731.method_18506() != null)) return 60;
        if (field_52730.method_61970().method_41753() == class_9927.field_52744) {
            // Idle time here comes from the wall clock, which jumps if the system time changes;
            // the real limiter uses a monotonic clock.
            long idle = System.currentTimeMillis() - field_52733;
            if (idle > 600_000) return 10;
            if (idle > 60_000) return Math.min(field_52732, 30);
        }
        return field_52732;
    }
}
