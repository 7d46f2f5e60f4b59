/*
 * Slider that maps its inherited fraction field_22753 (0 to 1) linearly onto minVal..maxVal and
 * builds its label from prefix, value and suffix. method_25346 rebuilds the label at construction
 * and whenever substitute or additional text is added. Substitute text can replace the value and
 * additional text appends a bracketed note, unless an IMessage handler supplies the whole label.
 * method_25344 forwards value changes to applyValueHandler and then corrects Config.CURRENT, while
 * method_25357 runs releaseHandler after the superclass handling.
 */
package ralveren.fpsreducer.gui.components;

import ralveren.fpsreducer.config.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_357;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class GuiSlider extends class_357 implements UnobtrusiveTooltip{

	protected String prefix;
	protected String suffix;
	protected double minVal;
	protected double maxVal;
	protected boolean showDec;
	protected boolean showText;
	protected Map<Double, String> additionalText = new HashMap<>();
	protected Map<Double, String> substituteText = new HashMap<>();
	protected ISlider applyValueHandler;
	protected ISlider releaseHandler;
	protected IMessage messageHandler;
	private int resolution = 1;

	public GuiSlider(int xIn, int yIn, int widthIn, int heightIn, String prefix, String suffix, double minVal, double maxVal, double curVal, boolean showDec, boolean showText, ISlider applyValueHandler, ISlider releaseHandler, IMessage messageHandler) {
		// The starting fraction is (curVal - minVal) / (maxVal - minVal); for example min 10, max
		// 110 and cur 35 give 0.25.
		super(xIn, yIn, widthIn, heightIn, class_2561.method_30163(""), ((curVal - minVal) / (maxVal - minVal)));
		this.prefix = prefix;
		this.suffix = suffix;
		this.minVal = minVal;
		this.maxVal = maxVal;
		this.showDec = showDec;
		this.showText = showText;
		this.applyValueHandler = applyValueHandler;
		this.releaseHandler = releaseHandler;
		this.messageHandler = messageHandler;
		// Rebuilt here because the fields it reads are only assigned after the superclass
		// constructor.
		this.method_25346();
	}

	public GuiSlider addSubstituteText(double val, String text) {
		this.substituteText.put(val, text);
		this.method_25346();
		return this;
	}

	public GuiSlider addAdditionalText(double val, String text) {
		this.additionalText.put(val, text);
		this.method_25346();
		return this;
	}

	protected void method_25346() {
		String message;
		double dispVal;
		if (this.showDec) {
			// Truncates toward zero to one decimal: 3.47 shows 3.4 and -0.25 shows -0.2.
			dispVal = (int) (this.getValue() * 10) / 10.0;
			message = this.prefix + dispVal + this.suffix;
		} else {
			// Without decimals the value is rounded and snapped to the resolution by getValueInt.
			dispVal = this.getValueInt();
			message = this.prefix + (int) dispVal + this.suffix;
		}
		if (this.showText) {
			if (this.messageHandler == null) {
				Iterator<Map.Entry<Double, String>> iterator = this.substituteText.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<Double, String> entry = iterator.next();
					double keyVal = entry.getKey();
					// Keys are rounded so that a key of 4.6 matches a displayed 5 when decimals
					// are off; with decimals on, a key must equal the truncated value exactly.
					if (!this.showDec) keyVal = Math.round(keyVal);

					if (dispVal == keyVal) {
						// A substitution drops the suffix, and only the first match is used;
						// HashMap order decides which entry wins if two keys match.
						message = this.prefix + entry.getValue();
						break;
					}
				}
				iterator = this.additionalText.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<Double, String> entry = iterator.next();
					double keyVal = entry.getKey();
					if (!this.showDec) keyVal = Math.round(keyVal);

					if (dispVal == keyVal) {
						// Appended after any substitution, so both can appear together.
						message += " (" + entry.getValue() + ")";
						break;
					}
				}
			} else {
				// Handler output replaces the whole label, prefix included.
				message = this.messageHandler.getMessage(this);
			}
			// When showText is false the existing message is left unchanged.
			this.method_25355(class_2561.method_30163(message));
		}
	}

	@Override
	public void method_25357(class_11909 mouseButtonEvent) {
		super.method_25357( mouseButtonEvent);
		if (this.releaseHandler != null) this.releaseHandler.action(this);
	}

	protected void method_25344() {
		if (this.applyValueHandler != null) {
			this.applyValueHandler.action(this);
			// The profile is corrected only when a handler exists, and only after it has applied
			// the value.
			Config.CURRENT.correctProfile();
		}
	}

	public int getValueInt() {
		int val = (int) Math.round(this.field_22753 * (this.maxVal - this.minVal) + this.minVal);
		// Rounds to the nearest integer first, then to the nearest multiple of resolution: a raw
		// 37.6 becomes 38, and with resolution 5 gives 38 / 5 = 7.6, rounded to 8, so 40.
		return Math.round((float) val / this.resolution) * this.resolution;
	}

	public double getValue() {
		return this.field_22753 * (this.maxVal - this.minVal) + this.minVal;
	}

	public interface ISlider {
		void action(GuiSlider slider);
	}

	public interface IMessage {
		String getMessage(GuiSlider slider);
	}

	/**
	 * Does not rebuild the label; it affects only later getValueInt results.
	 */
	public GuiSlider setResolution(int resolution) {
		this.resolution = resolution;
		return this;
	}

	public GuiSlider setTooltip(class_2561 tooltip) {
		super.method_47400(class_7919.method_47407(tooltip));
		return this;
	}

	public GuiSlider setTooltipWait(Duration delay) {
		super.method_47402(delay);
		return this;
	}
}
