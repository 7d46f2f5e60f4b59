/*
 * Checkbox widget whose state lives in the checked field, and whose press does not toggle that
 * state itself: method_25306 only hands the widget to the IPressable callback, which must call
 * setIsChecked to change what is drawn. method_75752 picks one of the four sprites in
 * CHECKBOX_TEXTURES from the checked flag and method_25367. method_47399 adds the widget's own
 * text and, when field_22763 is set, a usage hint.
 */
package ralveren.fpsreducer.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4264;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_8666;
import net.minecraft.class_9848;

public class CheckboxButtonEx extends class_4264{
    /**
     * Sprites are passed in the order class_8666 expects; method_52729 chooses among them from the
     * two booleans passed in method_75752.
     */
    private static final class_8666 CHECKBOX_TEXTURES = new class_8666(class_2960.method_60654("fpsreducer:checkbox/box_enabled"), class_2960.method_60654("fpsreducer:checkbox/box_disabled"), class_2960.method_60654("fpsreducer:checkbox/box_enabled_highlighted"), class_2960.method_60654("fpsreducer:checkbox/box_disabled_highlighted"));

    protected final IPressable onPress;
    private boolean checked;

    public CheckboxButtonEx(int x, int y, int w, int h, class_2561 msg, boolean isChecked, IPressable onPress) {
        super(x, y, w, h, msg);
        this.onPress = onPress;
        this.checked = isChecked;
    }

	public void method_75752(class_332 guiGraphics, int mouseX, int mouseY, float partial) {
		// Nothing is drawn while field_22764 is false; the field_22765 value is passed through
		// class_9848.method_61317 as the draw colour.
		if (this.field_22764) {
			guiGraphics.method_52707(class_10799.field_56883, CHECKBOX_TEXTURES.method_52729(this.isChecked(), this.method_25367()), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), class_9848.method_61317(this.field_22765));

		}
	}
    
	/**
	 * Returns 0 when field_22763 is false whatever hovered is, 2 when field_22763 is true and
	 * hovered is true, and 1 otherwise.
	 */
	protected int getYImage(boolean hovered) {
		int i = 1;
		if (!this.field_22763) {
			i = 0;
		} else if (hovered) {
			i = 2;
		}

		return i;
	}

    public void method_25306(class_11907 inputWithModifiers){
        // The checked flag is not flipped here; a callback wanting toggle behaviour would call
        // setIsChecked(!checkbox.isChecked()).
        this.onPress.onPress(this);
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setIsChecked(boolean check){
        this.checked = check;
    }

    @Environment(EnvType.CLIENT)
    public interface IPressable {
        void onPress(CheckboxButtonEx checkbox);
    }

	public void method_47399(class_6382 narration) {
		narration.method_37034(class_6381.field_33788, this.method_25360());
		// The usage hint is added only when field_22763 is true; method_25370 selects the focused
		// key, otherwise the hovered key is used.
		if (this.field_22763) {
			if (this.method_25370()) {
				narration.method_37034(class_6381.field_33791, class_2561.method_43471("narration.checkbox.usage.focused"));
			} else {
				narration.method_37034(class_6381.field_33791, class_2561.method_43471("narration.checkbox.usage.hovered"));
			}
		}
	}

}
