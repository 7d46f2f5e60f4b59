/*
 * Tracks whether the chat screen is open, for the HUD. It makes WakeupEventHandler recompute the
 * mode for the screen about to open, passing that screen because the game has not made it current
 * yet.
 */
package ralveren.fpsreducer.handler;

import net.minecraft.class_408;
import net.minecraft.class_433;
import net.minecraft.class_437;

/**
 * Sees each screen as it opens (null when one closes), before the game applies it.
 */
public class GuiOpenEventHandler {

    public static final GuiOpenEventHandler INSTANCE = new GuiOpenEventHandler();

    /** True while the chat screen is open; the HUD dodges the chat box then. */
    public static boolean guiChatOpened = false;

    public void onGuiOpenEvent(class_437 screen) {
        // Recomputed on every open, so closing the chat (null) or opening any other screen clears
        // the flag.
        guiChatOpened = screen instanceof class_408;
        // kind only labels the debug log line.
        final String kind = screen == null ? "none" : guiChatOpened ? "chat" : screen instanceof class_433 ? "game menu" : "other";
        // The screen rate and the pause-menu rule apply from now, not from the next tick.
        WakeupEventHandler.INSTANCE.forceRecoverFPS("Screen opened: " + kind, screen);
    }
}
