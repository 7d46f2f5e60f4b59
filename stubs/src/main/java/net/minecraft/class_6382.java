/* Stand-in for Minecraft 1.21.11's NarrationMessageBuilder. */
package net.minecraft;

public interface class_6382 {
    void method_37034(class_6381 part, class_2561 text);
}
