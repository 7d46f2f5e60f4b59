/*
 * Stand-in for Minecraft 1.21.11's MinecraftClient (not the game): calls the mods' client entry
 * points, then creates the options, the window and (unless told not to) a world with a player; each
 * frame polls input, runs 20 ticks a second, draws the HUD and the open screen, prints what changed
 * and waits for the frame rate limit.
 */
package net.minecraft;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    public class_315 field_1690;
    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_309 field_1774;
    public class_312 field_1729;
    private class_1041 window;
    private class_9919 field_52753;
    private final class_9779 tickCounter = new class_9779();

    private long nextTickNanos;
    private long secondStartNanos;
    private int framesThisSecond;
    private int currentFps;
    private List<String> lastFrame = List.of();
    private Double lastVolume;
    private String lastScreen = "none";

    /** @param playerMotion null for no world, else standing, walking, riding or gliding */
    public class_310(String playerMotion) {
        instance = this;
        for (ClientModInitializer initializer : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            System.out.println("[game] client entry point " + initializer.getClass().getName());
            initializer.onInitializeClient();
        }
        field_1690 = new class_315();
        field_52753 = new class_9919(field_1690, this);
        window = new class_1041(854, 480, "Minecraft 1.21.11 (stand-in)");
        field_1774 = new class_309(this);
        field_1774.method_1472(window.method_4490());
        field_1729 = new class_312(this);
        field_1729.method_22686(window.method_4490());
        if (playerMotion != null) {
            field_1687 = new class_638();
            field_1724 = new class_746(playerMotion);
        }
        method_1507(null);
        nextTickNanos = secondStartNanos = System.nanoTime();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Always null here, while the real client returns the active overlay, such as the loading one
     * at startup.
     */
    public class_4071 method_18506() {
        return null;
    }

    public class_9919 method_61964() {
        return field_52753;
    }

    public int method_47599() {
        return currentFps;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        // Only the no-world case picks a replacement here; the real method also swaps in the death
        // screen for a dead player.
        if (screen == null && field_1687 == null) screen = new class_442();
        field_1755 = screen;
        if (screen != null) screen.method_25423(window.method_4486(), window.method_4502());
        String name = screen == null ? "none" : screen.getClass().getSimpleName();
        if (!name.equals(lastScreen)) System.out.println("[game] screen: " + name);
        lastScreen = name;
    }

    /** Runs until the window is closed. */
    public void method_1514() {
        while (!GLFW.glfwWindowShouldClose(window.method_4490())) {
            method_1523(true);
        }
    }

    /**
     * Only START_CLIENT_TICK fires here; END_CLIENT_TICK is never invoked, and the world and game
     * logic of the real tick are skipped.
     */
    public void method_1574() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1724 != null) field_1724.method_5773();
        if (field_1755 != null) field_1755.method_25393();
    }

    /** One frame: input, due ticks, drawing, the printed changes, then the frame rate limit. */
    public void method_1523(boolean tick) {
        GLFW.glfwPollEvents();
        long now = System.nanoTime();
        for (int i = 0; tick && now >= nextTickNanos && i < 10; i++) {
            method_1574();
            nextTickNanos += 50_000_000L;
        }
        if (now - nextTickNanos > 500_000_000L) nextTickNanos = now;

        class_332 context = new class_332();
        if (field_1687 != null) HudElementRegistry.render(context, tickCounter);
        if (field_1755 != null) field_1755.method_25394(context, field_1729.scaledX(), field_1729.scaledY(), 0f);
        context.lines.add("fills " + context.fills + ", lines " + context.edges);
        if (!context.lines.equals(lastFrame)) {
            System.out.println("[game] frame:\n  " + String.join("\n  ", context.lines));
            lastFrame = context.lines;
        }
        Double volume = field_1690.method_45578(class_3419.field_15250).method_41753();
        if (!volume.equals(lastVolume)) System.out.println("[game] master volume: " + volume);
        lastVolume = volume;

        framesThisSecond++;
        now = System.nanoTime();
        if (now - secondStartNanos >= 1_000_000_000L) {
            currentFps = framesThisSecond;
            System.out.println("[game] fps: " + currentFps);
            framesThisSecond = 0;
            secondStartNanos = now;
        }
        int limit = field_52753.method_61937();
        if (limit < 260) RenderSystem.limitDisplayFPS(limit);
    }

    /** Stand-in only: the lines of the last frame drawn. */
    public List<String> lastFrame() {
        return lastFrame;
    }
}
