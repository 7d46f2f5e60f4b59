/* Stand-in for Minecraft 1.21.11's InactivityFpsLimit option values: MINIMIZED and AFK. */
package net.minecraft;

public enum class_9927 {
    field_52743, field_52744;

    @Override
    public String toString() {
        return this == field_52743 ? "Minimized" : "AFK";
    }
}
