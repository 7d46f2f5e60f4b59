/* Stand-in for Minecraft 1.21.11's VideoOptionsScreen: the frame rate options. */
package net.minecraft;

public class class_446 extends class_4667 {
    public class_446(class_437 parent, class_310 client, class_315 gameOptions) {
        super(parent, gameOptions, class_2561.method_43471("options.videoTitle"));
    }

    @Override
    protected void method_60325() {
        // Lists only these two options, whereas Minecraft's video options screen lists many more.
        field_51824.method_20406(field_21336.method_42524());
        field_51824.method_20406(field_21336.method_61970());
    }
}
