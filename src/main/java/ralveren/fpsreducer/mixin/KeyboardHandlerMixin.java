/*
 * Forwards key events from method_1466 to KeyInputEventHandler once FpsReducer initialization is
 * complete, using two injection points.
 */
package ralveren.fpsreducer.mixin;

import ralveren.fpsreducer.FpsReducer;
import ralveren.fpsreducer.handler.KeyInputEventHandler;

import net.minecraft.class_11908;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardHandlerMixin {

	@Shadow
	private class_310 field_1678;

	@Inject(method = "method_1466(JILnet/minecraft/class_11908;)V", at = @At("TAIL"))
	private void fireKeyInput(long window, int action, class_11908 keyEvent, CallbackInfo ci) {
		// Events before initialization are dropped, so the handler never sees a half-set-up mod.
		if (!FpsReducer.initComplete) {
			return;
		}
		// At the tail, only events for the window whose handle field_1678 reports are forwarded.
		if (window == this.field_1678.method_22683().method_4490()) {
			KeyInputEventHandler.INSTANCE.onKeyInput(window, action, keyEvent);
		}
	}

	/**
	 * Ordinal 3 picks the fourth return in the method, an early exit that a TAIL injection does
	 * not reach; here the window is not checked.
	 */
	@Inject(method = "method_1466(JILnet/minecraft/class_11908;)V", at = @At(value = "RETURN", ordinal = 3))
	private void fireKeyInput2(long window, int action, class_11908 keyEvent, CallbackInfo ci) {
		if (!FpsReducer.initComplete) {
			return;
		}
		KeyInputEventHandler.INSTANCE.onKeyInput(window, action, keyEvent);
	}

}
