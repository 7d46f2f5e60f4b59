/* Stand-in for Minecraft 1.21.11's KeyBinding. */
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final class_11900 category;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    /**
     * Key code only; the real binding falls back to scancodes for unknown key codes.
     */
    public boolean method_1417(class_11908 key) {
        return type == class_3675.class_307.field_1668 && key.comp_4795() == code;
    }

    public boolean method_1433(class_11909 click) {
        return type == class_3675.class_307.field_1672 && click.comp_4800().comp_4801() == code;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
