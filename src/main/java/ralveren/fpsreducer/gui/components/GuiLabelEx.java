/*
 * Stand-alone text block that collects formatted lines through addLine and draws them in
 * drawLabel, one every 10 pixels down from y. Lines are drawn left-aligned at x, or centred on x +
 * width / 2 once setCentered has been called. Height is stored but not used to clip or space
 * lines, and drawLabel does not use the mouse position or the class_310 argument.
 */
package ralveren.fpsreducer.gui.components;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5481;

public class GuiLabelEx {

	protected int width, height;
	public int x, y;
	private final List<class_5481> labels;
	public int id;
	private boolean centered;
	public boolean visible = true;
	private final int textColor;
	private final class_327 fontRenderer;

	public GuiLabelEx(class_327 fontRendererObj, int id, int x, int y, int width, int height, int textColor) {
		this.fontRenderer = fontRendererObj;
		this.id = id;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.labels = Lists.newArrayList();
		this.centered = false;
		this.textColor = textColor;
	}

	public void addLine(class_5481 string) {
		this.labels.add(string);
	}

	public GuiLabelEx setCentered() {
		this.centered = true;
		return this;
	}

	public void drawLabel(class_332 guiGraphics, class_310 mc, int mouseX, int mouseY) {
		// A hidden label draws nothing, but its lines are kept for when visible is set again.
		if (!this.visible) return;
		for (int i = 0; i < this.labels.size(); ++i) {
			if (this.centered) {
				int posX = this.x + this.width / 2;
				// Line spacing is a fixed 10 pixels, independent of the height field.
				int posY = this.y + i * 10;
				guiGraphics.method_35720(this.fontRenderer, this.labels.get(i), posX - this.fontRenderer.method_30880(this.labels.get(i)) / 2, posY, this.textColor);
			} else {
				int posX = this.x;
				int posY = this.y + i * 10;
				guiGraphics.method_35720(this.fontRenderer, this.labels.get(i), posX, posY, this.textColor);
			}
		}
	}

}
