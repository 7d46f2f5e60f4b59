/* Stand-in for Minecraft 1.21.11's SimpleOption: a translation key and a value. */
package net.minecraft;

import java.util.List;

public class class_7172<T> {
    final String key;
    final List<T> values;
    private T value;

    public class_7172(String key, T value, List<T> values) {
        this.key = key;
        this.value = value;
        this.values = values;
    }

    public T method_41753() {
        return value;
    }

    public void method_41748(T value) {
        // Stored unchecked; the real option validates and calls back.
        this.value = value;
    }
}
