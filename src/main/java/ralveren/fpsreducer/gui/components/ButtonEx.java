/*
 * Wraps the inherited button so that each call to method_25306 is followed by
 * Config.CURRENT.correctProfile(), and adds a tooltip setter that returns the button for chaining.
 */
package ralveren.fpsreducer.gui.components;

import ralveren.fpsreducer.config.Config;

import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

public class ButtonEx extends class_4185.class_12231  implements UnobtrusiveTooltip{

	public ButtonEx(int xIn, int yIn, int widthIn, int heightIn, class_2561 text, class_4185.class_4241 onPress,
			class_4185.class_7841 narrationSupplier) {
		super(xIn, yIn, widthIn, heightIn, text, onPress, narrationSupplier);
	}

	public ButtonEx(int xIn, int yIn, int widthIn, int heightIn, class_2561 text, class_4185.class_4241 onPress) {
		// Uses the superclass's field_40754 as the narration supplier when none is given.
		this(xIn, yIn, widthIn, heightIn, text, onPress, class_4185.field_40754);
	}



	@Override
	public void method_25306(class_11907 inputWithModifiers) {
		super.method_25306(inputWithModifiers);
		// Runs after the superclass handling, so any change that handling makes to Config.CURRENT
		// is corrected afterwards.
		Config.CURRENT.correctProfile();
	}

	@Override
	public void method_75752(class_332 guiGraphics, int mouseX, int mouseY, float partial) {
		super.method_75752(guiGraphics, mouseX, mouseY, partial);
	}

	public ButtonEx setTooltip(class_2561 tooltip) {
		// Wraps the text with class_7919.method_47407 and returns this so the call can be chained
		// after construction.
		super.method_47400(class_7919.method_47407(tooltip));
		return this;
	}

}
