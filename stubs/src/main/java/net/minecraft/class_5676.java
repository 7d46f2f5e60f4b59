/* Stand-in for Minecraft 1.21.11's CyclingButtonWidget: shows an option's value, steps it on press. */
package net.minecraft;

public class class_5676<T> extends class_4264 {
    private final class_7172<T> option;

    public class_5676(int x, int y, int width, int height, class_7172<T> option) {
        super(x, y, width, height, class_2561.method_43473());
        this.option = option;
        updateMessage();
    }

    private void updateMessage() {
        method_25355(class_2561.method_43469("options.generic_value", class_2561.method_43471(option.key), String.valueOf(option.method_41753())));
    }

    @Override
    public void method_25306(class_11907 input) {
        // Always steps forward here; the real button steps back while Shift is held.
        int next = (option.values.indexOf(option.method_41753()) + 1) % option.values.size();
        option.method_41748(option.values.get(next));
        updateMessage();
    }
}
