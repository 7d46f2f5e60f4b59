/*
 * Image button that keeps its own pressed flag and draws the class_8666 sprite chosen by that flag
 * and method_25367. A press marks the button pressed and, when a SelectButtons group has been
 * attached through setSelectButtons, calls its resetOthers before the superclass handling runs.
 * Tooltip setters return this for chaining.
 */
package ralveren.fpsreducer.gui.components;

import java.time.Duration;

import net.minecraft.class_10799;
import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_7919;
import net.minecraft.class_8666;
import net.minecraft.class_9848;

public class TexturedButtonEx extends class_344 implements UnobtrusiveTooltip{
	private final class_8666 textures;
	private boolean pressed;
	private SelectButtons selectButtons;

	public TexturedButtonEx(int x, int y, int width, int height,
			class_8666 textures,
			class_4185.class_4241 pressAction, class_2561 text, boolean pressed) {
		super(x, y, width, height, textures, pressAction, text);
		this.textures = textures;
		this.pressed = pressed;
	}

	@Override
	public void method_25306(class_11907 inputWithModifiers) {
		// Set before resetOthers and the superclass handling run; nothing in this class sets it
		// back to false.
		this.setPressed(true);
		if(selectButtons != null) {
			selectButtons.resetOthers(this);
		}
		super.method_25306(inputWithModifiers);
	}

	public void method_75752(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
		// Draws without checking field_22764, and takes the pressed state from this class's own
		// field.
		guiGraphics.method_52707(class_10799.field_56883, this.textures.method_52729(this.pressed, this.method_25367()), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), class_9848.method_61317(this.field_22765));
	}

	protected void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	protected void setSelectButtons(SelectButtons selBtns) {
		this.selectButtons = selBtns;
	}

	public TexturedButtonEx setTooltip(class_2561 tooltip) {
		super.method_47400(class_7919.method_47407(tooltip));
		return this;
	}

	/**
	 * Passes the delay to method_47402 and returns this so it can follow setTooltip in a chain.
	 */
	public TexturedButtonEx setTooltipWait(Duration delay) {
		super.method_47402(delay);
		return this;
	}

}
