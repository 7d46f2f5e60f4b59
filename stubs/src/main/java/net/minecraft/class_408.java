/* Stand-in for Minecraft 1.21.11's ChatScreen: the chat box along the bottom. */
package net.minecraft;

public class class_408 extends class_437 {
    public class_408(String text, boolean draft) {
        super(class_2561.method_43471("chat_screen.title"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // A bare box; the real screen has an input field.
        context.method_25294(2, field_22790 - 14, field_22789 - 2, field_22790 - 2, 0x80000000);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
