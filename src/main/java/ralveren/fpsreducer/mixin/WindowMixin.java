/*
 * Holds a framerateLimit and a helper that makes the callback return it when nonzero; zero leaves
 * the result unchanged.
 */
package ralveren.fpsreducer.mixin;

import net.minecraft.class_1041;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1041.class)
public class WindowMixin {

    private int framerateLimit;

    private void injection(CallbackInfoReturnable<Integer> cir) {
        if (framerateLimit != 0) {
            cir.setReturnValue(framerateLimit);
        }
    }
	
}
