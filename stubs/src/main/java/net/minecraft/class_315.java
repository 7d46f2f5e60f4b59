/* Stand-in for Minecraft 1.21.11's GameOptions: the options and key bindings the game uses. */
package net.minecraft;

import java.util.List;

public class class_315 {
    private static final class_304.class_11900 GAMEPLAY = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "gameplay"));
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, GAMEPLAY);
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, GAMEPLAY);
    public final class_304 field_1871 = new class_304("key.pickItem", class_3675.class_307.field_1672, 2, GAMEPLAY);
    private final class_7172<Integer> maxFps = new class_7172<>("options.framerateLimit", 120, List.of(30, 60, 120, 260));
    private final class_7172<class_9927> inactivityFpsLimit = new class_7172<>("options.inactivityFpsLimit", class_9927.field_52744, List.of(class_9927.values()));
    private final class_7172<Double> masterVolume = new class_7172<>("soundCategory.master", 1.0, List.of(0.0, 0.5, 1.0));

    public class_7172<Integer> method_42524() {
        return maxFps;
    }

    public class_7172<class_9927> method_61970() {
        return inactivityFpsLimit;
    }

    /**
     * Every category gets the master volume here; the real game keeps one option per category.
     */
    public class_7172<Double> method_45578(class_3419 category) {
        return masterVolume;
    }
}
