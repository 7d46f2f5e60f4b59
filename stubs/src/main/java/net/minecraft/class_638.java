/* Stand-in for Minecraft 1.21.11's ClientWorld: present or not. */
package net.minecraft;

public class class_638 {
}
