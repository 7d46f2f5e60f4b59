/* Stand-in for Minecraft 1.21.11's Overlay (loading overlay); none is ever shown here. */
package net.minecraft;

public abstract class class_4071 {
}
