/* Stand-in for Fabric API's screen events; the stand-in Screen fires BEFORE_INIT. */
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Fabric API also has AFTER_INIT and per-screen events; only BEFORE_INIT exists here.
 */
public final class ScreenEvents {
    public static final Event<BeforeInit> BEFORE_INIT = EventFactory.createArrayBacked(BeforeInit.class, listeners -> (client, screen, w, h) -> {
        for (BeforeInit listener : listeners) listener.beforeInit(client, screen, w, h);
    });

    @FunctionalInterface
    public interface BeforeInit {
        void beforeInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }
}
