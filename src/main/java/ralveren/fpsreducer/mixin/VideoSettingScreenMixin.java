/*
 * After the normal layout of class_446 is built, the inactivity FPS limit option widget is located
 * and taken over by this mod. The reducer must be enabled and the profile must not be VANILLA.
 */
package ralveren.fpsreducer.mixin;

import ralveren.fpsreducer.config.Config;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_437;
import net.minecraft.class_446;
import net.minecraft.class_4667;
import net.minecraft.class_5250;
import net.minecraft.class_5676;
import net.minecraft.class_7919;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_446.class)
public abstract class VideoSettingScreenMixin extends class_4667 {
	/**
	 * Translatable tooltip built once and shared by every screen instance.
	 */
	private static final class_2561 INACTIVITY_FPS_LIMIT_TOOLTIP_FPSREDUCER = class_2561.method_43471("fpsreducer.options.tooltip.inactivityFpsLimit");

	public VideoSettingScreenMixin(class_437 lastScreen, class_315 options, class_2561 title) {
		super(lastScreen, options, title);
	}

	/**
	 * After the normal layout, the inactivity FPS limit option is disabled and shows "FpsReducer"
	 * with this mod's tooltip, unless the reducer is off or profile is VANILLA.
	 */
	@Override
	protected void method_25426() {
		super.method_25426();
		if (!Config.CURRENT.enableFpsReducer || Config.CURRENT.profile == Config.PROFILE_VANILLA)
			return;
		// The widget is found by the option returned from field_21336.method_61970() and cast
		// without a type check to class_5676<Integer>.
		class_5676<Integer> widget = (class_5676) this.field_51824.method_31046(this.field_21336.method_61970());
		widget.field_22763 = false;
		class_5250 caption = class_2561.method_43471("options.inactivityFpsLimit");
		// The label keeps the usual option caption but shows the literal text "FpsReducer" where
		// the value would be.
		widget.method_25355(class_2561.method_43469("options.generic_value", caption, class_2561.method_43470("FpsReducer")));
		widget.method_47400(class_7919.method_47407(INACTIVITY_FPS_LIMIT_TOOLTIP_FPSREDUCER));
	}
}
