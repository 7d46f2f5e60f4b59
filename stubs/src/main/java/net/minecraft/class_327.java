/* Stand-in for Minecraft 1.21.11's TextRenderer: a fixed 6 pixels a character, 9 a line. */
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int method_30880(class_5481 text) {
        return method_1727(text.getString());
    }
}
