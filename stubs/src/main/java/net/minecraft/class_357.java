/* Stand-in for Minecraft 1.21.11's SliderWidget: a value from 0 to 1 set by clicking and dragging. */
package net.minecraft;

/**
 * Has no key handling, while the real slider can be moved with the arrow keys.
 */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(x, y, width, height, text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    private void setValueFromMouse(double mouseX) {
        double old = field_22753;
        field_22753 = Math.max(0, Math.min(1, (mouseX - (field_22760 + 4)) / (field_22758 - 8)));
        if (old != field_22753) {
            method_25344();
        }
        method_25346();
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        setValueFromMouse(click.comp_4798());
    }

    @Override
    protected void method_25349(class_11909 click, double offsetX, double offsetY) {
        setValueFromMouse(click.comp_4798());
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Plain filled boxes here; the real slider draws sprites for its track and handle.
        context.method_25294(field_22760, field_22761, field_22760 + field_22758, field_22761 + field_22759, 0xFF000000);
        int handle = field_22760 + (int) (field_22753 * (field_22758 - 8));
        context.method_25294(handle, field_22761, handle + 8, field_22761 + field_22759, 0xFFC0C0C0);
        context.method_27534(class_310.method_1551().field_1772, field_22754, field_22760 + field_22758 / 2, field_22761 + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, method_25360());
    }
}
