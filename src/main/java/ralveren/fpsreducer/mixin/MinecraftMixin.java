/*
 * At the head of method_1507, before the original body runs, passes the given screen to
 * GuiOpenEventHandler; calls made before FpsReducer initialization completes are ignored.
 */
package ralveren.fpsreducer.mixin;

import ralveren.fpsreducer.FpsReducer;
import ralveren.fpsreducer.handler.GuiOpenEventHandler;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public class MinecraftMixin {

	@Inject(method = "method_1507(Lnet/minecraft/class_437;)V", at = @At("HEAD"))
	private void handleGuiOpenEvent(class_437 screen, CallbackInfo ci) {
		if (!FpsReducer.initComplete) {
			return;
		}
		GuiOpenEventHandler.INSTANCE.onGuiOpenEvent(screen);
	}
	
}
