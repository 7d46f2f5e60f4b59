/*
 * Replaces limitDisplayFPS with a wait that can end early on input. The wait ends at lastDrawTime
 * plus one frame interval. If idle input was recorded while cancelableWaitEvents is set, and the
 * window is focused or background reducing is off, the wait stops and FPS recovery is forced. The
 * original method runs only before initialization completes.
 */
package ralveren.fpsreducer.mixin;

import ralveren.fpsreducer.FpsReducer;
import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.handler.WakeupEventHandler;
import ralveren.fpsreducer.handler.glfw.InputEventHandler;
import ralveren.fpsreducer.util.GlfwUtils;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RenderSystem.class, remap = false)
public class RenderSystemMixin {

    @Shadow
    private static double lastDrawTime;

	@Inject(method = "limitDisplayFPS(I)V", at = @At("HEAD"), cancellable = true, remap = false)
    private static void handleWaitEventsTimeout(int fps, CallbackInfo ci) {
		if (!FpsReducer.initComplete) {
			return;
		}
	    // Frame deadline: with fps 10 and lastDrawTime 100.0, waiting ends at 100.1 seconds of
	    // GLFW time.
	    double wakeupTime = lastDrawTime + (1.0 / fps);
		double curTime = GLFW.glfwGetTime();

	    // Wait for the next frame, waking up early when input arrives while idle
	    while (curTime < wakeupTime) {
	        if (WakeupEventHandler.INSTANCE.cancelableWaitEvents && InputEventHandler.INSTANCE.isInputEventInIdle()) {
	            if (GlfwUtils.isWindowFocused() || !Config.CURRENT.reducingInBackground) {
	                // While a click binding is held at low fps, one extra wait of at most 0.2 s is
	                // made: fps 2 waits 0.2 s, fps 10 waits 0.1 s.
	                if(isClickKeyBindPressed() && fps < 20) {
                        double wait = fps < 5 ? 1.0 / 5 : 1.0 / fps;
                        GLFW.glfwWaitEventsTimeout(wait);
					}
	                curTime = GLFW.glfwGetTime();
	                // Clearing cancelableWaitEvents before forceRecoverFPS stops further input
	                // from raising the idle flag again.
	                WakeupEventHandler.INSTANCE.cancelableWaitEvents = false;
	                WakeupEventHandler.INSTANCE.forceRecoverFPS("Interrupted WaitEventsTimeout.");
	                break;
	            } else  {
	                // Unfocused with background reducing on, the input is ignored and the flag
	                // cleared, so the loop keeps waiting.
	                InputEventHandler.INSTANCE.clearInputEventInIdle();
	            }
	        }
	        GLFW.glfwWaitEventsTimeout(wakeupTime - curTime);
	        curTime = GLFW.glfwGetTime();
	    }

        // The deadline for the next frame counts from when waiting actually ended, including an
        // early break.
        lastDrawTime = curTime;
	    ci.cancel();
    }
	/**
	 * True if any of the three key bindings read from field_1690 reports method_1434; any
	 * exception is printed and false is returned.
	 */
	private static boolean isClickKeyBindPressed() {
		boolean clickEvent = false;
		try {
			clickEvent = class_310.method_1551().field_1690.field_1886.method_1434()
					|| class_310.method_1551().field_1690.field_1904.method_1434()
					|| class_310.method_1551().field_1690.field_1871.method_1434();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clickEvent;
	}
}
