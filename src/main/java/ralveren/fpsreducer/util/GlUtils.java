/*
 * Static drawing helpers: drawSquare emits one filled quad through immediate-mode GL11 calls,
 * while drawDotLine steps along a segment and fills a 1x1 rectangle through guiGraphics at each
 * step. setColor4f only stores four channel values in shared static fields.
 */
package ralveren.fpsreducer.util;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;

import org.lwjgl.opengl.GL11;

public class GlUtils {

    private static class_310 mc = class_310.method_1551();


    @Deprecated
    public static void pushState(class_4587 stack) {
    }

    @Deprecated
    public static void popState(class_4587 stack) {
    }

    private static float red;
    private static float green;
    private static float blue;
    private static float alpha;
    public static void setColor4f(float red1, float green1, float blue1, float alpha1) {
        red = red1;
        green = green1;
        blue = blue1;
        alpha = alpha1;
    }

    @Deprecated
    public static void drawSquare(int x, int y, int width, int height, float z) {
        GL11.glBegin(GL11.GL_POLYGON);
        GL11.glVertex3f(x, y, z);
        GL11.glVertex3f(x, y + height, z);
        GL11.glVertex3d(x + width, y + height, z);
        GL11.glVertex3d(x + width, y, z);
        GL11.glEnd();
    }

    @Deprecated
    public static void drawLine3(class_332 guiGraphics, int startX, int startY, int endX, int endY, float z, float width) {


    }

    // Draws a dotted line of 1x1 white pixels, roughly one every 10 pixels.
    public static void drawDotLine(class_332 guiGraphics, int startX, int startY, int endX, int endY, float z, float width) {
        int dotSpacing = 10;
        // The dot count is the segment length divided by the spacing: from (0,0) to (30,40) the
        // length is 50, giving 5 dots.
        double dotNum = Math.hypot(endX - startX, endY - startY) / dotSpacing;
        // Segments shorter than 10 pixels truncate to zero dots, so forcing the count to 1 draws a
        // single dot at the end point.
        if ((int)dotNum == 0) dotNum = 1;
        double sx = (endX - startX) / dotNum;
        double sy = (endY - startY) / dotNum;

        double cx = startX;
        double cy = startY;

        // The position advances before each dot is drawn, so the start pixel is skipped. A whole
        // count ends exactly on the end point, while a count like 5.7 draws 5 dots that stop short
        // of it.
        for (int n = 0; n < (int)dotNum; ++n) {
            cx += sx;
            cy += sy;

            guiGraphics.method_25294((int)cx, (int)cy, (int)cx+1, (int)cy+1, -1);
        }
    }
}
