/*
 * When the reducer is enabled, the result of method_61937 is replaced at its head: 60 when
 * field_52731's field_1687 is null and either field_1755 or method_18506() is non-null, otherwise
 * field_52732 unchanged. When disabled, the original method runs.
 */
package ralveren.fpsreducer.mixin;

import ralveren.fpsreducer.config.Config;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_9919;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_9919.class)
public class FramerateLimitTrackerMixin {

	@Shadow
	private class_315 field_52730;
	@Shadow
	private class_310 field_52731;

	@Shadow
	private int field_52732;

	@Shadow
	private long field_52733;

	/**
	 * Setting a return value in a cancellable HEAD injection skips the original body.
	 */
	@Inject(method = "method_61937()I", at = @At("HEAD"), cancellable = true)
	public void getFramerateLimit(CallbackInfoReturnable<Integer> cir) {
		// Screens shown without a loaded world are capped at 60 FPS
		if (Config.CURRENT.enableFpsReducer)
			cir.setReturnValue(
					this.field_52731.field_1687 == null && (this.field_52731.field_1755 != null || this.field_52731.method_18506() != null)
							? 60 : this.field_52732);
	}
	
}
