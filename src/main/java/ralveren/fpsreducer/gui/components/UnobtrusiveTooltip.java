package ralveren.fpsreducer.gui.components;

/**
 * Marks the widgets whose tooltip waits before it shows (see their setTooltipWait).
 */
public interface UnobtrusiveTooltip {
}
