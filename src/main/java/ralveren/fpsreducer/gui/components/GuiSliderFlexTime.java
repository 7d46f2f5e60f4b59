/*
 * Slider over positions 1 to 44 that map piecewise-linearly to durations in seconds, with position
 * 44 meaning off (0). Five segments give finer steps at short times: 1-10 cover 1-10 s, 11-20
 * cover 15-60 s in 5 s steps, 21-28 cover 90-300 s in 30 s steps, 29-33 cover 360-600 s in 60 s
 * steps, and 34-43 cover 900-3600 s in 300 s steps. time2Val turns the starting seconds into a
 * position and val2Time turns the current position back into seconds.
 */
package ralveren.fpsreducer.gui.components;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_2561;

@Environment(EnvType.CLIENT)
public class GuiSliderFlexTime extends GuiSlider
{
	private static final int MAXVAL = 44;
	private static final int[] minSec = {1, 15, 90, 360, 900};
	private static final int[] maxSec = {10, 60, 300, 600, 3900};
	private static final int[] minVal = {1, 11, 21, 29, 34};
	private static final int[] maxVal = {10, 20, 28, 33, MAXVAL};
	
	public GuiSliderFlexTime(int xIn, int yIn, int widthIn, int heightIn, String prefix, int curSec, GuiSlider.ISlider applyValueHandler, GuiSlider.ISlider releaseHandler, GuiSlider.IMessage messageHandler)
	{
		// The suffix is not read here because method_25346 is overridden; resolution stays 1, so
		// getValueInt yields whole positions.
		super(xIn, yIn, widthIn, heightIn, prefix, null, 1, MAXVAL, time2Val(curSec), false, true, applyValueHandler, releaseHandler, messageHandler);
	}
	
	@Override
	protected void method_25346()
	{
		String message;
		if(this.showText) {
			int time = getTimeSec();
			// Off shows the localized options.off text; otherwise minutes and seconds, so 3600 s
			// shows 60:00.
			if(time == 0) message = this.prefix + class_1074.method_4662("options.off");
			else message = String.format("%s%02d:%02d", this.prefix, time/60, time%60);
		} else message = "";
		this.method_25355(class_2561.method_30163(message));
	}
	
	public int getTimeSec()
	{
		return val2Time(this.getValueInt());
	}
	
	
	// The topmost slider position means "off" (0 seconds).
	private int val2Time(double val) {
		if(val == MAXVAL) return 0;
		int idx = 0;
		for(int i=0; i<maxVal.length; i++) {
			if(val <= maxVal[i]) {
				idx = i;
				break;
			}
		}
		// Example: position 25 falls in segment 2, giving 90 + (25 - 21) * (210 / 7) = 210
		// seconds.
		double time = minSec[idx] + (val - minVal[idx]) * ((double)(maxSec[idx]-minSec[idx]) / (maxVal[idx]-minVal[idx]));
		return (int)Math.round(time);
	}
	
	private static double time2Val(int sec) {
		if(sec == 0) return MAXVAL;
		int idx = 0;
		for(int i=0; i<maxSec.length; i++) {
			if(sec <= maxSec[i]) {
				idx = i;
				break;
			}
		}
		// Inverse example: 210 s picks segment 2, giving (120 / 210) * 7 + 21 = 25.
		return (sec - minSec[idx]) / (double)(maxSec[idx]-minSec[idx]) * (maxVal[idx]-minVal[idx]) + minVal[idx];
	}

}
