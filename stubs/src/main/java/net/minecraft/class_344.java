/* Stand-in for Minecraft 1.21.11's TexturedButtonWidget: draws one of its sprites. */
package net.minecraft;

public class class_344 extends class_4185 {
    protected final class_8666 field_45339;

    public class_344(int x, int y, int width, int height, class_8666 textures, class_4241 onPress, class_2561 message) {
        super(x, y, width, height, message, onPress, field_40754);
        this.field_45339 = textures;
    }

    @Override
    public void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_52707(class_10799.field_56883, field_45339.method_52729(field_22763, method_25367()), field_22760, field_22761, field_22758, field_22759, class_9848.method_61317(field_22765));
    }
}
