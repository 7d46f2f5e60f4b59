/* Stand-in for Minecraft 1.21.11's OptionListWidget: one button a row for each option. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_353 {
    private final Map<class_7172<?>, class_339> widgets = new LinkedHashMap<>();
    private final int width;
    private final int top;

    public class_353(int width, int top) {
        this.width = width;
        this.top = top;
    }

    public void method_20406(class_7172<?> option) {
        // Always a cycling button here; real options choose their own widget.
        widgets.put(option, new class_5676<>(width / 2 - 155, top + widgets.size() * 25, 310, 20, option));
    }

    public class_339 method_31046(class_7172<?> option) {
        return widgets.get(option);
    }

    /** Stand-in only: the rows' widgets. */
    public Iterable<class_339> widgets() {
        return widgets.values();
    }
}
