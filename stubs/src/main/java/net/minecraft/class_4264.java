/* Stand-in for Minecraft 1.21.11's PressableWidget: a button frame, then its contents (drawIcon). */
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306(class_11907 input);

    @Override
    protected final void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat fill stands in for the real button sprite: lighter when active, darker when not.
        context.method_25294(field_22760, field_22761, field_22760 + field_22758, field_22761 + field_22759, field_22763 ? 0xFF606060 : 0xFF303030);
        method_75752(context, mouseX, mouseY, delta);
    }

    protected void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(class_310.method_1551().field_1772, field_22754, field_22760 + field_22758 / 2, field_22761 + (field_22759 - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        method_25306(click);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, method_25360());
    }
}
