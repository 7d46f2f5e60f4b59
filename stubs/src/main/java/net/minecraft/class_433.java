/* Stand-in for Minecraft 1.21.11's GameMenuScreen (pause menu), with a way to the video settings. */
package net.minecraft;

public class class_433 extends class_437 {
    public class_433(boolean showMenu) {
        super(class_2561.method_43471("menu.game"));
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43471("menu.returnToGame"), b -> field_22787.method_1507(null))
                .method_46434(field_22789 / 2 - 102, field_22790 / 4 + 24, 204, 20).method_46431());
        // The real pause menu reaches the video settings only through its Options screen.
        method_37063(class_4185.method_46430(class_2561.method_43471("options.videoTitle"), b -> field_22787.method_1507(new class_446(this, field_22787, field_22787.field_1690)))
                .method_46434(field_22789 / 2 - 102, field_22790 / 4 + 48, 204, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 40, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
