/* Stand-in for Minecraft 1.21.11's MatrixStack (only named by deprecated helpers). */
package net.minecraft;

public class class_4587 {
}
