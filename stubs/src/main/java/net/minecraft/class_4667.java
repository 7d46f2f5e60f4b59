/* Stand-in for Minecraft 1.21.11's GameOptionsScreen: title, the option list and Done. */
package net.minecraft;

public abstract class class_4667 extends class_437 {
    protected final class_437 field_21335;
    protected final class_315 field_21336;
    protected class_353 field_51824;

    public class_4667(class_437 parent, class_315 gameOptions, class_2561 title) {
        super(title);
        this.field_21335 = parent;
        this.field_21336 = gameOptions;
    }

    @Override
    protected void method_25426() {
        field_51824 = new class_353(field_22789, 32);
        method_60325();
        field_51824.widgets().forEach(this::method_37063);
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
                .method_46434(field_22789 / 2 - 100, field_22790 - 27, 200, 20).method_46431());
    }

    protected abstract void method_60325();

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Closing here stores nothing; the real screen writes the options to disk once it is
        // removed.
        field_22787.method_1507(field_21335);
    }
}
