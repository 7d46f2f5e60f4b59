/* Stand-in for Minecraft 1.21.11's Text. */
package net.minecraft;

public interface class_2561 {
    String getString();

    /**
     * Returns the whole string, not the real styled per-character visitor.
     */
    default class_5481 method_30937() {
        String text = getString();
        return () -> text;
    }

    static class_2561 method_30163(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    static class_5250 method_43473() {
        return new class_5250("", null);
    }
}
