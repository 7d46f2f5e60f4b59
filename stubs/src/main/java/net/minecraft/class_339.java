/* Stand-in for Minecraft 1.21.11's ClickableWidget. */
package net.minecraft;

import java.time.Duration;

public abstract class class_339 {
    protected int field_22760, field_22761, field_22758, field_22759;
    protected class_2561 field_22754;
    protected boolean field_22762;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected float field_22765 = 1.0f;
    private boolean focused;
    private class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.field_22754 = message;
    }

    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    public int method_46426() { return field_22760; }
    public int method_46427() { return field_22761; }
    public int method_25368() { return field_22758; }
    public int method_25364() { return field_22759; }
    public void method_46421(int x) { field_22760 = x; }
    public void method_46419(int y) { field_22761 = y; }
    public boolean method_25367() { return field_22762 || focused; }
    public boolean method_25370() { return focused; }
    public void method_25365(boolean focused) { this.focused = focused; }
    public class_2561 method_25369() { return field_22754; }
    public void method_25355(class_2561 message) { this.field_22754 = message; }
    public class_5250 method_25360() { return class_2561.method_43469("gui.narrate.button", field_22754); }
    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }
    /**
     * The delay is ignored here; the real widget stores it for when the tooltip shows.
     */
    public void method_47402(Duration delay) { }

    public boolean method_25405(double mouseX, double mouseY) {
        return field_22764 && mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!field_22763 || !field_22764 || click.comp_4800().comp_4801() != 0 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
        // No click sound plays here, unlike the real widget.
        method_25348(click, doubled);
        return true;
    }

    public boolean method_25406(class_11909 click) {
        // Any button releases or drags here; the real widget calls onRelease or onDrag and returns
        // true only for valid click buttons.
        method_25357(click);
        return true;
    }

    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        method_25349(click, offsetX, offsetY);
        return true;
    }

    public void method_25348(class_11909 click, boolean doubled) { }
    public void method_25357(class_11909 click) { }
    protected void method_25349(class_11909 click, double offsetX, double offsetY) { }
}
