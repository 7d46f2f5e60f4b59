/*
 * Client entry point that starts logging and configuration, then connects game events to the mod's
 * handlers. Key presses, mouse clicks and scrolls on any screen, plus the start of each client
 * tick, go to WakeupEventHandler. A HUD layer drawn after the vanilla misc overlays calls
 * OverlayEventHandler. Key bindings are registered last.
 */
package ralveren.fpsreducer;

import ralveren.fpsreducer.config.ConfigManager;
import ralveren.fpsreducer.handler.OverlayEventHandler;
import ralveren.fpsreducer.handler.WakeupEventHandler;
import ralveren.fpsreducer.util.Logger;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_2960;

public class FpsReducer implements ClientModInitializer {
    public static final String MODID = "fpsreducer";

    /**
     * Becomes true only as the final step of onInitializeClient, so a reader can tell whether
     * every registration above has already run.
     */
    public static boolean initComplete = false;

    @Override
    public void onInitializeClient() {
        Logger.init(true);
        ConfigManager.init();

        // Runs before each screen is initialised and attaches listeners to that one screen
        // instance, so every screen opened later reports its input, not only the first.
        ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            ScreenKeyboardEvents.beforeKeyPress(screen).register((screen1, input) -> WakeupEventHandler.INSTANCE.onKeyboardKeyPressed());

            ScreenMouseEvents.beforeMouseClick(screen).register((screen1, input) -> WakeupEventHandler.INSTANCE.onMouseClicked());
            ScreenMouseEvents.beforeMouseScroll(screen).register((screen1, x, y, horizontalAmount, verticalAmount) -> WakeupEventHandler.INSTANCE.onMouseScroll());
        });

        HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS, class_2960.method_60655(FpsReducer.MODID, "hud"), (graphics, renderTickCounter) -> {
            OverlayEventHandler.INSTANCE.onRenderGameOverlay(graphics);
        });

        ClientTickEvents.START_CLIENT_TICK.register((mc) -> WakeupEventHandler.INSTANCE.onClientTick());

        KeyBindingHelper.registerKeyBinding();

        initComplete = true;
    }
}
