/* Stand-in for Minecraft 1.21.11's Click: the position in scaled units and the button. */
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, class_11910 comp_4800) implements class_11907 {
}
