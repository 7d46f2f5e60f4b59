/*
 * Stand-in for Minecraft 1.21.11's ClientPlayerEntity (with the Entity, LivingEntity and
 * PlayerEntity members used): standing, walking, riding or gliding; it moves by itself unless it
 * stands.
 */
package net.minecraft;

public class class_746 {
    /** Stand-in only: standing, walking, riding or gliding. */
    public String motion;
    private final class_1656 abilities = new class_1656();
    private double x, y = 64, z;

    public class_746(String motion) {
        this.motion = motion;
    }

    public void method_5773() {
        if (!motion.equals("standing")) x += 0.2;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public boolean method_5765() { return motion.equals("riding"); }
    public boolean method_6128() { return motion.equals("gliding"); }
    public class_1656 method_31549() { return abilities; }
}
