/* Stand-in for Minecraft 1.21.11's OrderedText; here it just holds the resolved string. */
package net.minecraft;

public interface class_5481 {
    String getString();
}
