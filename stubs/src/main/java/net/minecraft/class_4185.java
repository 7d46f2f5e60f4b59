/* Stand-in for Minecraft 1.21.11's ButtonWidget, its builder and its plain text kind (class_12231). */
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_4185 extends class_4264 {
    protected static final class_7841 field_40754 = Supplier::get;
    protected final class_4241 field_22767;
    protected final class_7841 field_40755;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
        this.field_40755 = narration;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void method_25306(class_11907 input) {
        field_22767.onPress(this);
    }

    @Override
    public class_5250 method_25360() {
        return field_40755.createNarrationMessage(super::method_25360);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }

    public static class class_12231 extends class_4185 {
        public class_12231(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
            super(x, y, width, height, message, onPress, narration);
        }

        @Override
        public void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
            super.method_75752(context, mouseX, mouseY, delta);
        }
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_12231(x, y, width, height, message, onPress, field_40754);
        }
    }
}
