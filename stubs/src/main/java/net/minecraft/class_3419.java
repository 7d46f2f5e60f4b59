/* Stand-in for Minecraft 1.21.11's SoundCategory (only MASTER is used). */
package net.minecraft;

public enum class_3419 {
    field_15250
}
