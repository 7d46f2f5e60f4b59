/* Stand-in for Minecraft 1.21.11's AbstractInput: a key or a click. */
package net.minecraft;

public interface class_11907 {
}
