/* Stand-in for Minecraft 1.21.11's MouseInput. */
package net.minecraft;

public record class_11910(int comp_4801, int comp_4797) {
}
