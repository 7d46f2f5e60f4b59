/*
 * Gives the mod's screens two kinds of content: widgets, registered with the screen through
 * method_37063, and GuiLabelEx labels, kept in a private list and drawn after the screen's own
 * drawing. The label list is emptied at the start of each build. Subclasses must therefore call
 * super.method_25426() before adding labels, or a rebuild would draw old labels too.
 */
package ralveren.fpsreducer.gui.screen;

import ralveren.fpsreducer.gui.components.GuiLabelEx;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

/**
 * Base of the mod's screens: widgets are added as drawable children, labels are drawn after them.
 */
@Environment(EnvType.CLIENT)
public class GuiScreenEx extends class_437 {
    private final List<GuiLabelEx> labels = new ArrayList<>();

    protected GuiScreenEx(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        this.labels.clear();
    }

    protected <T extends class_339> T addWidget(T widget) {
        return this.method_37063(widget);
    }

    /**
     * Labels take this path and are drawn by this class rather than registered with the screen.
     */
    protected GuiLabelEx addWidget(GuiLabelEx label) {
        this.labels.add(label);
        return label;
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        for (GuiLabelEx label : this.labels) {
            label.drawLabel(guiGraphics, this.field_22787, mouseX, mouseY);
        }
    }

    protected String getStringOnOff(boolean on) {
        // Uses the game's own option keys, so on and off read as in the game's options.
        return class_1074.method_4662(on ? "options.on" : "options.off");
    }
}
