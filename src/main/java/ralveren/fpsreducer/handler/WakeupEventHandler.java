/*
 * Three sources feed the choice of rate. Input stamps lastInputNanoSec through onInput, while
 * InputEventHandler keeps its own last-event time. Player movement and a held mouse button are
 * checked in onClientTick. Screen changes and the force-idle key call forceRecoverFPS and
 * forceIdle straight away. updateMode turns the idle time and config into a mode. setMode applies
 * it: it lowers or restores the master volume on entering or leaving eco, arms the cancelable wait
 * and passes the rate to the game. fpsMode is public, and the HUD picks its label and colour from
 * it.
 */
package ralveren.fpsreducer.handler;

import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.handler.glfw.InputEventHandler;
import ralveren.fpsreducer.util.GlfwUtils;
import ralveren.fpsreducer.util.Logger;

import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_7172;
import net.minecraft.class_746;

/**
 * Decides on each client tick which frame rate the game runs at, and hands it to the game's
 * framerate limit tracker (whose limit FramerateLimitTrackerMixin returns while the reducer is on).
 * Modes, by priority: 0 reduced (eco), 2 a screen is open, 3 no action for a while, 1 normal.
 */
public class WakeupEventHandler {

    public static final WakeupEventHandler INSTANCE = new WakeupEventHandler();

    public static final int FPS_MODE_ECO = 0;
    public static final int FPS_MODE_NORMAL = 1;
    public static final int FPS_MODE_GUI = 2;
    public static final int FPS_MODE_NOACT = 3;

    /**
     * Starts at normal, so the first switch to eco suppresses sound and logs.
     */
    public int fpsMode = FPS_MODE_NORMAL;
    /**
     * True while the rate is lowered for lack of input: input then ends the frame wait early
     * (RenderSystemMixin) and wakes the game.
     */
    public boolean cancelableWaitEvents = false;

    /**
     * Ensures the callbacks are added exactly once.
     */
    private boolean callbacksAdded = false;
    /**
     * Set by forceIdle and cleared only in forceRecoverFPS. While it is set, updateMode stays in
     * eco whatever the idle time.
     */
    private boolean forcedIdle = false;
    /**
     * The idle time is measured from the later of this and InputEventHandler's last event time.
     */
    private long lastInputNanoSec = System.nanoTime();
    /**
     * Null when no suppression is active. The null check in suppressSound keeps a second call from
     * saving the already lowered volume.
     */
    private Double volumeBeforeSuppression;
    private double lastPosX, lastPosY, lastPosZ;
    /**
     * Ticks counted in the current window. tps holds the count of the last finished window.
     */
    private int ticks;
    private int tps;
    private long tpsStartNanoSec = System.nanoTime();

    private WakeupEventHandler() {
    }

    public void onKeyboardKeyPressed() {
        onInput();
    }

    public void onMouseClicked() {
        onInput();
    }

    public void onMouseScroll() {
        onInput();
    }

    /**
     * Input counts as activity; while reduced it also ends the frame wait, which then recovers.
     */
    private void onInput() {
        this.lastInputNanoSec = System.nanoTime();
        InputEventHandler.INSTANCE.detectInputEvent();
    }

    public void onClientTick() {
        final class_310 mc = class_310.method_1551();
        if (!this.callbacksAdded) {
            // The window and the game's own callbacks exist by the first tick.
            InputEventHandler.INSTANCE.addCallbacks();
            this.callbacksAdded = true;
        }
        this.countTick();

        final Config conf = Config.CURRENT;
        // With the reducer off, the mode goes back to normal once, and later ticks leave it alone.
        if (!conf.enableFpsReducer) {
            if (this.fpsMode != FPS_MODE_NORMAL) this.forceRecoverFPS("FPS Reducer disabled.");
            return;
        }
        final long now = System.nanoTime();
        // A held mouse button counts as continuous input unless ignoreHoldButton is set.
        if (!conf.ignoreHoldButton && InputEventHandler.INSTANCE.MOUSEBUTTON.isButtonPressed()) {
            this.lastInputNanoSec = now;
        }
        // Called every tick, so the stored position is always the previous tick's.
        if (this.isPlayerMoving(mc)) {
            this.lastInputNanoSec = now;
        }
        // The open screen is passed here. Screen events pass the screen about to open instead.
        this.updateMode(mc.field_1755);
    }

    /**
     * Sets the mode for this screen (the open one, or the one about to open) and the current input
     * state. With reducingInGameMenu off, only the force idle key reduces the pause menu.
     */
    private void updateMode(class_437 screen) {
        final class_310 mc = class_310.method_1551();
        final Config conf = Config.CURRENT;
        final long idleMillis = (System.nanoTime() - Math.max(this.lastInputNanoSec, InputEventHandler.INSTANCE.getLastEventNanoSec())) / 1_000_000L;
        // With the pause menu open and reducingInGameMenu off, neither idle time nor background
        // reduces the rate; only forcedIdle does.
        final boolean menuKept = !conf.reducingInGameMenu && screen instanceof class_433;
        final boolean inBackground = conf.reducingInBackground && !GlfwUtils.isWindowFocused();
        // waitingTime is in seconds and 0 turns this off, so 30 means 30000 ms without input.
        // noActTime below is compared in milliseconds as it stands.
        final boolean idle = conf.waitingTime > 0 && idleMillis >= conf.waitingTime * 1000L;

        // Checked again because forceRecoverFPS reaches here without onClientTick's guard.
        if (!conf.enableFpsReducer) {
            this.setMode(FPS_MODE_NORMAL, mc.field_1690.method_42524().method_41753());
        } else if (this.forcedIdle || !menuKept && (inBackground || idle)) {
            this.setMode(FPS_MODE_ECO, conf.idleFps);
        } else if (screen != null && conf.guiScreenFps > 0) {
            this.setMode(FPS_MODE_GUI, conf.guiScreenFps);
        } else if (conf.noActFps > 0 && idleMillis >= conf.noActTime) {
            this.setMode(FPS_MODE_NOACT, conf.noActFps);
        } else {
            // Normal mode takes its rate from the game option that method_42524 returns.
            this.setMode(FPS_MODE_NORMAL, mc.field_1690.method_42524().method_41753());
        }
    }

    /**
     * Reduces at once, until the next input.
     */
    public void forceIdle() {
        // Does nothing while the reducer is off, so the key cannot lower the rate then.
        if (!Config.CURRENT.enableFpsReducer) return;
        this.forcedIdle = true;
        // The key's own press may have flagged idle input already (screen key events).
        InputEventHandler.INSTANCE.clearInputEventInIdle();
        // Applied now rather than on the next tick, so the drop is immediate.
        this.setMode(FPS_MODE_ECO, Config.CURRENT.idleFps);
    }

    /**
     * Out of the reduced rate at once, as if there had been input now.
     */
    public void forceRecoverFPS(String reason) {
        this.forceRecoverFPS(reason, class_310.method_1551().field_1755);
    }

    /**
     * As forceRecoverFPS, for this screen (about to open): its screen rate applies at once.
     */
    public void forceRecoverFPS(String reason, class_437 screen) {
        Logger.debug("Recover FPS: " + reason);
        // Clearing forced idle and stamping input lets updateMode fall through to the screen,
        // no-action or normal mode.
        this.forcedIdle = false;
        this.lastInputNanoSec = System.nanoTime();
        this.updateMode(screen);
    }

    public int getTps() {
        return this.tps;
    }

    private void setMode(int mode, int fps) {
        final class_310 mc = class_310.method_1551();
        // setMode runs every tick, so sound changes only when crossing into or out of eco, not on
        // every call with the same mode.
        if (mode == FPS_MODE_ECO && this.fpsMode != FPS_MODE_ECO) {
            Logger.debug("Reduced to " + fps + " FPS.");
            this.suppressSound(mc);
        } else if (mode != FPS_MODE_ECO && this.fpsMode == FPS_MODE_ECO) {
            this.restoreSound(mc);
        }
        // Eco and no-action are lowered for lack of input, so input may cut their frame wait
        // short; the screen rate is not cut short.
        final boolean cancelable = mode == FPS_MODE_ECO || mode == FPS_MODE_NOACT;
        if (cancelable && !this.cancelableWaitEvents) {
            // Only input from now on ends the wait.
            InputEventHandler.INSTANCE.clearInputEventInIdle();
        }
        this.cancelableWaitEvents = cancelable;
        this.fpsMode = mode;
        // The rate is handed to the game on every call, even when it is unchanged.
        mc.method_61964().method_61938(fps);
    }

    private void suppressSound(class_310 mc) {
        // A master volume of 0.8 with suppressedVolume 25 becomes 0.2, and restoreSound later puts
        // 0.8 back.
        if (!Config.CURRENT.suppressSound || this.volumeBeforeSuppression != null) return;
        final class_7172<Double> master = mc.field_1690.method_45578(class_3419.field_15250);
        this.volumeBeforeSuppression = master.method_41753();
        master.method_41748(this.volumeBeforeSuppression * Config.CURRENT.suppressedVolume / 100.0);
    }

    private void restoreSound(class_310 mc) {
        // Nothing to restore when suppression was off or skipped. Clearing the saved value
        // afterwards lets the next entry into eco save the volume afresh.
        if (this.volumeBeforeSuppression == null) return;
        mc.field_1690.method_45578(class_3419.field_15250).method_41748(this.volumeBeforeSuppression);
        this.volumeBeforeSuppression = null;
    }

    /**
     * Whether the player moved since the last tick in a way that detectMoving counts.
     */
    private boolean isPlayerMoving(class_310 mc) {
        final class_746 player = mc.field_1724;
        if (player == null) return false;
        // Any change since the last tick counts, however small.
        final boolean moved = player.method_23317() != this.lastPosX || player.method_23318() != this.lastPosY || player.method_23321() != this.lastPosZ;
        this.lastPosX = player.method_23317();
        this.lastPosY = player.method_23318();
        this.lastPosZ = player.method_23321();
        switch (Config.CURRENT.detectMoving) {
            case Config.DETECTMOVING_ON:
                return moved;
            case Config.DETECTMOVING_RIDING_FLYING:
                return moved && (player.method_5765() || player.method_6128() || player.method_31549().field_7479);
            // Any other setting, including an unknown value, never counts movement.
            default:
                return false;
        }
    }

    private void countTick() {
        this.ticks++;
        final long now = System.nanoTime();
        // After at least one second, the tick count becomes tps: 20 ticks in the window gives 20.
        // The count is not scaled to the window's exact length.
        if (now - this.tpsStartNanoSec >= 1_000_000_000L) {
            this.tps = this.ticks;
            this.ticks = 0;
            this.tpsStartNanoSec = now;
        }
    }
}
