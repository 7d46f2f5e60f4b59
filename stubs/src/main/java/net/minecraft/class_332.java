/*
 * Stand-in for Minecraft 1.21.11's DrawContext. Nothing is rasterized: each draw call is written
 * down as a line (texts and sprites with their position after the matrix), fills and lines are
 * counted, and the game prints the frame when it differs from the last one.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private static final Map<class_2960, Boolean> SPRITES = new HashMap<>();
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    /** What this frame drew, in order. */
    public final List<String> lines = new ArrayList<>();
    public int fills;
    public int edges;

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private String at(int x, int y) {
        Vector2f pos = matrices.transformPosition(new Vector2f(x, y));
        float scale = matrices.m00();
        return Math.round(pos.x) + "," + Math.round(pos.y) + (scale != 1f ? " scale " + scale : "");
    }

    private void text(String text, int x, int y, int color) {
        if (!text.isEmpty()) lines.add("text \"" + text + "\" at " + at(x, y) + " color " + String.format("%08x", color));
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        text(text.getString(), x, y, color);
    }

    public void method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        text(text.getString(), x, y, color);
    }

    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        text(text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_25300(renderer, text.getString(), centerX, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    public void method_51738(int x1, int x2, int y, int color) {
        edges++;
    }

    public void method_51742(int x, int y1, int y2, int color) {
        edges++;
    }

    public void method_52707(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height, int color) {
        boolean present = SPRITES.computeIfAbsent(sprite, id -> ClassLoader.getSystemResource(
                "assets/" + id.namespace() + "/textures/gui/sprites/" + id.path() + ".png") != null);
        // A missing sprite is only marked in the line; the real atlas would draw its missing
        // texture instead.
        lines.add("sprite " + sprite + " at " + at(x, y) + " size " + width + "x" + height + (present ? "" : " MISSING"));
    }
}
