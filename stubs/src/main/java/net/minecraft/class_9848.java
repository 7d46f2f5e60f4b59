/* Stand-in for Minecraft 1.21.11's ColorHelper. */
package net.minecraft;

public class class_9848 {
    public static int method_61334(int rgb) {
        return rgb | 0xFF000000;
    }

    public static int method_61335(int argb) {
        return argb & 0x00FFFFFF;
    }

    public static int method_61317(float alpha) {
        return Math.round(Math.max(0, Math.min(1, alpha)) * 255) << 24 | 0xFFFFFF;
    }
}
