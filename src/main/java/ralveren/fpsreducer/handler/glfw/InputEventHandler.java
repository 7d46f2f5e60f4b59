/*
 * Tracks mouse activity on the game window by wrapping the GLFW cursor-position, mouse-button and
 * scroll callbacks. Each wrapper stamps the shared last-event time and its own copy, and raises
 * the shared idle-input flag when WakeupEventHandler's cancelableWaitEvents is set. It then
 * forwards the event to the callback it replaced. The flag stays raised until
 * clearInputEventInIdle is called, so a reader sees any input that arrived since the last clear.
 */
package ralveren.fpsreducer.handler.glfw;

import ralveren.fpsreducer.handler.WakeupEventHandler;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import org.lwjgl.glfw.GLFWScrollCallback;

public class InputEventHandler {

    /**
     * Single shared instance; the private constructor keeps the inner handlers and their shared
     * state from being duplicated.
     */
    public static InputEventHandler INSTANCE = new InputEventHandler();
    public CursorPosEventHandler CURSORPOS = new CursorPosEventHandler();
    public MouseButtonEventHandler MOUSEBUTTON = new MouseButtonEventHandler();
    public ScrollEventHandler SCROLL = new ScrollEventHandler();

    private long lastEventNanoSec;
    /**
     * Sticky flag: set only by detectInputEvent and cleared only by clearInputEventInIdle, so
     * several events between clears still leave it true.
     */
    private boolean eventInIdle;

    private InputEventHandler() {
    }

    public void addCallbacks() {
        CURSORPOS.addCallback();
        MOUSEBUTTON.addCallback();
        SCROLL.addCallback();
    }

    public long getLastEventNanoSec() {
        return this.lastEventNanoSec;
    }

    /**
     * Returns the stored value so each inner handler records exactly the same timestamp as the
     * shared field; nanoTime values only make sense as differences.
     */
    public long updateLastEventNanoSec() {
        this.lastEventNanoSec = System.nanoTime();
        return this.lastEventNanoSec;
    }

    public void clearInputEventInIdle() {
        eventInIdle = false;
    }

    public boolean isInputEventInIdle() {
        return eventInIdle;
    }

    /**
     * Input arriving while cancelableWaitEvents is false leaves the flag untouched; it never
     * clears it.
     */
    public void detectInputEvent() {
        if (WakeupEventHandler.INSTANCE.cancelableWaitEvents) {
            this.eventInIdle = true;
        }
    }

    public class CursorPosEventHandler extends GLFWCursorPosCallback {

        private long lastEventNanoSec;
        private GLFWCursorPosCallback origCursorPosCallback;

        public void addCallback() {
            long handle = net.minecraft.class_310.method_1551().method_22683().method_4490();
            // GLFW returns the callback previously installed on the window, which is kept so
            // invoke can pass every event on to it.
            this.origCursorPosCallback = GLFW.glfwSetCursorPosCallback(handle, this);
        }

        @Override
        public void invoke(long window, double posx, double posy) {
            this.lastEventNanoSec = InputEventHandler.this.updateLastEventNanoSec();
            InputEventHandler.this.detectInputEvent();
            this.origCursorPosCallback.invoke(window, posx, posy);
        }

        public long getLastEventNanoSec() {
            return lastEventNanoSec;
        }

    }

    public class MouseButtonEventHandler extends GLFWMouseButtonCallback {

        /**
         * Net count over all buttons: each press adds one and each release subtracts one, so two
         * buttons held gives 2; other actions leave it unchanged.
         */
        private int pressCount;
        private long lastEventNanoSec;
        private GLFWMouseButtonCallback origMouseButtonCallback;

        public void addCallback() {
            long handle = net.minecraft.class_310.method_1551().method_22683().method_4490();
            this.origMouseButtonCallback = GLFW.glfwSetMouseButtonCallback(handle, this);
        }

        @Override
        public void invoke(long window, int button, int action, int mods) {
            this.lastEventNanoSec = InputEventHandler.this.updateLastEventNanoSec();
            if (action == GLFW.GLFW_PRESS)
                this.pressCount++;
            if (action == GLFW.GLFW_RELEASE)
                this.pressCount--;
            InputEventHandler.this.detectInputEvent();
            this.origMouseButtonCallback.invoke(window, button, action, mods);
        }

        /**
         * True while more presses than releases have been seen since the callback was installed.
         */
        public boolean isButtonPressed() {
            return this.pressCount > 0;
        }

        public long getLastEventNanoSec() {
            return lastEventNanoSec;
        }

    }

    public class ScrollEventHandler extends GLFWScrollCallback {

        private long lastEventNanoSec;
        private GLFWScrollCallback origScrollCallback;

        public void addCallback() {
            long handle = net.minecraft.class_310.method_1551().method_22683().method_4490();
            this.origScrollCallback = GLFW.glfwSetScrollCallback(handle, this);
        }

        @Override
        public void invoke(long window, double xoffset, double yoffset) {
            this.lastEventNanoSec = InputEventHandler.this.updateLastEventNanoSec();
            InputEventHandler.this.detectInputEvent();
            this.origScrollCallback.invoke(window, xoffset, yoffset);
        }

        public long getLastEventNanoSec() {
            return lastEventNanoSec;
        }

    }

}
