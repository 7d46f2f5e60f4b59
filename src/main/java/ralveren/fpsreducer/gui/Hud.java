/*
 * Draws a small text readout of frame rate and CPU load, and, in an adjustment mode, a frame
 * around it and a dotted line to its screen anchor. One shared instance holds the latest numbers,
 * the formatted lines with their colors and alignment offsets, and the computed position.
 * setFPSCPUData stores raw values, updateHudText turns them into strings and offsets, and drawHud
 * places and draws those strings each frame. updateBoxPosition computes the on-screen rectangle
 * that drawHudBox, drawLineToHudBox and the hover test read, so it must run before them.
 */
package ralveren.fpsreducer.gui;

import static ralveren.fpsreducer.config.Config.CURRENT;

import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.handler.GuiOpenEventHandler;
import ralveren.fpsreducer.handler.WakeupEventHandler;
import ralveren.fpsreducer.util.GlUtils;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Every piece of state is per instance, but callers reach it through the single eagerly created
 * INSTANCE.
 */
public class Hud {
    private String text;
    /**
     * Anchor position divided by hudScale, so text drawn under the scaled matrix lands on the
     * unscaled anchor; it is recomputed on every updatePosition call.
     */
    private float scaledPosX;
    private float scaledPosY;
    /**
     * Colors are copied from the config only in updateHudText, so config changes show after the
     * next text update.
     */
    private int hudColor;
    private int hudIdleColor;
    private int hudGuiModeColor;
    private int hudNoActModeColor;
    private class_310 mc = class_310.method_1551();
    private class_327 fontRenderer = mc.field_1772;
    // disp & drag
    private boolean hovered;
    /**
     * Drag offsets are in screen pixels and are added after scaling in updateBoxPosition.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    /**
     * Box corners in unscaled screen pixels, written only by updateBoxPosition.
     */
    private int x1;
    private int x2;
    private int y1;
    private int y2;
    /**
     * Flipped on blink ticks; while true, the eco text is hidden in the simple display mode.
     */
    private boolean blinkState;
    private int curFPS;
    private double cpuLoad;

    private static Hud INSTANCE = new Hud();

    /**
     * Lines start empty, so drawing before the first updateHudText draws nothing visible.
     */
    private String hudLine1 = "";
    private String hudLine1Eco = "";
    private String hudLine1Gui = "";
    private String hudLine2 = "";
    private int hudLine1OffsetX;
    private int hudLine1EcoOffsetX;
    private int hudLine1GuiOffsetX;
    private int hudLine2OffsetX;

    public static Hud getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the values; the shown strings change on the next updateHudText call.
     */
    public void setFPSCPUData(int fps, double cpuload) {
        this.curFPS = fps;
        this.cpuLoad = cpuload;
    }

    /**
     * Recomputes the position from the current size read from mc on every call, so window resizes
     * and anchor changes apply at once.
     */
    public void drawHud(class_332 guiGraphics, boolean blink) {
        final var scale = (float) CURRENT.hudScale;
        updatePosition(mc.method_22683().method_4486(), mc.method_22683().method_4502(), scale);
        // The push and the later pop share the same condition, so the matrix stack stays balanced
        // and nothing is pushed at scale 1.
        if (scale != 1.0f) {
            guiGraphics.method_51448().pushMatrix();
            guiGraphics.method_51448().scale(scale, scale);
        }

        // The mode picks which prebuilt line and color to draw; each line has its own alignment
        // offset because the prefixes differ in width.
        switch (WakeupEventHandler.INSTANCE.fpsMode) {
            case WakeupEventHandler.FPS_MODE_ECO:
                // hudInfo 6: blinking eco mode message
                if (CURRENT.hudInfo == Config.HUD_INFO_SIMPLE) {
                    if (blink) {
                        this.blinkState = !this.blinkState;
                    }
                    if (this.blinkState) break;
                }
                guiGraphics.method_27535(this.fontRenderer, class_2561.method_30163(this.hudLine1Eco), (int) this.scaledPosX + this.hudLine1EcoOffsetX, (int) this.scaledPosY, this.hudIdleColor);
                break;
            case WakeupEventHandler.FPS_MODE_GUI:
                guiGraphics.method_27535(this.fontRenderer, class_2561.method_30163(this.hudLine1Gui), (int) this.scaledPosX + this.hudLine1GuiOffsetX, (int) this.scaledPosY, this.hudGuiModeColor);
                break;
            // No-activity mode reuses the normal line but draws it in its own color.
            case WakeupEventHandler.FPS_MODE_NOACT:
                guiGraphics.method_27535(this.fontRenderer, class_2561.method_30163(this.hudLine1), (int) this.scaledPosX + this.hudLine1OffsetX, (int) this.scaledPosY, this.hudNoActModeColor);
                break;
            default:
                guiGraphics.method_27535(this.fontRenderer, class_2561.method_30163(this.hudLine1), (int) this.scaledPosX + this.hudLine1OffsetX, (int) this.scaledPosY, this.hudColor);
                break;
        }

        // hudInfo 3: multi-line display
        if (CURRENT.hudInfo == Config.HUD_INFO_FPS_CPU_2LINES) {
            guiGraphics.method_27535(fontRenderer, class_2561.method_30163(this.hudLine2), (int) this.scaledPosX + this.hudLine2OffsetX, (int) this.scaledPosY + fontRenderer.field_2000, this.hudColor);

            // The TPS line is only added in the two-line mode and sits two line heights down.
            if (CURRENT.debugLog) {
                guiGraphics.method_27535(fontRenderer, class_2561.method_30163("TPS: " + WakeupEventHandler.INSTANCE.getTps()), (int) this.scaledPosX + this.hudLine2OffsetX, (int) this.scaledPosY + fontRenderer.field_2000 * 2, this.hudColor);
            }
        }

        if (scale != 1.0f) {
            guiGraphics.method_51448().popMatrix();
        }
    }

    /**
     * Sizes the box from a fixed worst-case string with three-digit values, so the frame does not
     * resize as the numbers change; the default covers every mode not listed, with "CPU: 000%".
     */
    public void updateBoxPosition(int width, int height) {
        float scale = (float) CURRENT.hudScale;
        String strMax;
        switch (CURRENT.hudInfo) {
            case Config.HUD_INFO_FPS_CPU_LONG:
                strMax = "FPS: 000, CPU: 000%";
                break;
            case Config.HUD_INFO_FPS_CPU_SHORT:
                strMax = "000, 000%";
                break;
            default:
                strMax = "CPU: 000%";
                break;
        }

        int lineWidthMax;
        int lineHeight;
        // The box is 2 pixels shorter than the text line height and, below, 1 pixel narrower than
        // the sample width.
        if (CURRENT.hudInfo == Config.HUD_INFO_FPS_CPU_2LINES) {
            lineHeight = fontRenderer.field_2000 * 2 - 2;
        } else {
            lineHeight = fontRenderer.field_2000 - 2;
        }
        lineWidthMax = fontRenderer.method_1727(strMax) - 1;

        // Right alignment (1) shifts the box left by its full width and center (2) by half,
        // matching the offsets used for the text.
        int hudPosAlignMargin_X;
        switch (CURRENT.curHudPos.alignment) {
            case 1:
                hudPosAlignMargin_X = -lineWidthMax;
                break;
            case 2:
                hudPosAlignMargin_X = -lineWidthMax / 2;
                break;
            default:
                hudPosAlignMargin_X = 0;
                break;
        }

        updatePosition(width, height, scale);
        // Margin and width are in font units, so they are scaled along with the position; for
        // example scale 2, scaledPosX 50, margin -40, no drag gives x1 = 20 and x2 = 20 + 80 =
        // 100.
        this.x1 = Math.round((this.scaledPosX + hudPosAlignMargin_X) * scale + this.dragOffsetX);
        this.x2 = Math.round((this.scaledPosX + hudPosAlignMargin_X) * scale + this.dragOffsetX + lineWidthMax * scale);
        this.y1 = Math.round(this.scaledPosY * scale + this.dragOffsetY);
        this.y2 = Math.round(this.scaledPosY * scale + this.dragOffsetY + lineHeight * scale);
    }

    // 調整モードで表示されるボックス（期待する大きさで枠表示）
    public void drawHudBox(class_332 guiGraphics, int width, int height, int mouseX, int mouseY, boolean dragging) {
        if (!CURRENT.hudEnabled) return;

        hovered = mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;

        int color;
        // Dragging keeps the highlight color even if the mouse leaves the box.
        if (hovered || dragging) {
            color = 0x80FF00FF;
        } else {
            color = 0x80FFFFFF;
        }

        drawRectFrame(guiGraphics, x1, y1, x2, y2, color);
    }

    /**
     * The method_51738 calls take an x range and one y, and the method_51742 calls take one x and
     * a y range; together they draw the four edges.
     */
    private void drawRectFrame(class_332 guiGraphics, int x1, int y1, int x2, int y2, int color) {
        guiGraphics.method_51738(x1, x2, y1, color);
        guiGraphics.method_51738(x1, x2, y2, color);
        guiGraphics.method_51742(x1, y1, y2, color);
        guiGraphics.method_51742(x2, y1, y2, color);
    }

    // 調整モードで表示される、ＨＵＤボックスの位置から基準点への線
    public void drawLineToHudBox(class_332 guiGraphics, int width, int height) {
        if (!CURRENT.hudEnabled) return;

        float zLevel = 0.0f;
        float lineWidth = 0.5f;

        int posX;
        // The line's end x follows the text alignment: the right edge for 1, the midpoint for 2,
        // and the left edge otherwise.
        switch (CURRENT.curHudPos.alignment) {
            case 1:
                posX = this.x2;
                break;
            case 2:
                posX = Math.round((this.x1 + this.x2) / 2.0f);
                break;
            default:
                posX = this.x1;
                break;
        }
        
        // glを設定。パラメータ（color）は前の描写状態が直接反映されるので
        GlUtils.setColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        // Anchors 1 to 8 run clockwise from the top-left corner: top center, top right, right
        // middle, bottom right, bottom center, bottom left, left middle; other values draw
        // nothing.
        switch (CURRENT.getHudReferencePos()) {
            case 1:
                GlUtils.drawDotLine(guiGraphics, 0, 0, posX, y1, zLevel, lineWidth);
                break;
            case 2:
                GlUtils.drawDotLine(guiGraphics, Math.round(width / 2.0f), 0, posX, y1, zLevel, lineWidth);
                break;
            case 3:
                GlUtils.drawDotLine(guiGraphics, width, 0, posX, y1, zLevel, lineWidth);
                break;
            case 4:
                GlUtils.drawDotLine(guiGraphics, width, Math.round((float) height / 2), posX,  Math.round((y1 + y2) / 2.0f), zLevel, lineWidth);
                break;
            case 5:
                GlUtils.drawDotLine(guiGraphics, width, height, posX, y2, zLevel, lineWidth);
                break;
            case 6:
                GlUtils.drawDotLine(guiGraphics, Math.round(width / 2.0f), height, posX, y2, zLevel, lineWidth);
                break;
            case 7:
                GlUtils.drawDotLine(guiGraphics, 0, height, posX, y2, zLevel, lineWidth);
                break;
            case 8:
                GlUtils.drawDotLine(guiGraphics, 0, Math.round(height / 2.0f), posX, Math.round((y1 + y2) / 2.0f), zLevel, lineWidth);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds all three first-line variants at once, so drawHud can switch modes without
     * reformatting.
     */
    public void updateHudText() {
        this.hudColor = CURRENT.hudColorDec;
        this.hudIdleColor = CURRENT.hudReductionColorDec;
        this.hudGuiModeColor = CURRENT.hudGuiModeColorDec;
        this.hudNoActModeColor = CURRENT.hudNoActModeColorDec;
        switch (CURRENT.hudInfo) {
            case Config.HUD_INFO_FPS_CPU_LONG:
                this.hudLine1 = CURRENT.hudPreText + this.curFPS + ", " + "CPU: " + cpuLoadValStr(this.cpuLoad);
                this.hudLine1Eco = CURRENT.hudReductionPreText + this.curFPS + ", " + "CPU: " + cpuLoadValStr(this.cpuLoad);
                this.hudLine1Gui = CURRENT.hudGuiModePreText + this.curFPS + ", " + "CPU: " + cpuLoadValStr(this.cpuLoad);
                break;
            // The short form has no prefixes, so all three variants are the same string.
            case Config.HUD_INFO_FPS_CPU_SHORT:
                String strCommon = this.curFPS + ", " + cpuLoadValStr(this.cpuLoad);
                this.hudLine1 = strCommon;
                this.hudLine1Eco = strCommon;
                this.hudLine1Gui = strCommon;
                break;
            case Config.HUD_INFO_FPS_CPU_2LINES:
                this.hudLine2 = "CPU: " + cpuLoadValStr(this.cpuLoad);
                // falls through: the first line shows the FPS
            case Config.HUD_INFO_FPS_ONLY:
                this.hudLine1 = CURRENT.hudPreText + this.curFPS;
                this.hudLine1Eco = CURRENT.hudReductionPreText + this.curFPS;
                this.hudLine1Gui = CURRENT.hudGuiModePreText + this.curFPS;
                break;
            case Config.HUD_INFO_CPU_ONLY:
                this.hudLine1 = "CPU: " + cpuLoadValStr(this.cpuLoad);
                this.hudLine1Eco = this.hudLine1;
                this.hudLine1Gui = this.hudLine1;
                break;
            // Only the eco line has text here, so outside eco mode the simple display shows
            // nothing.
            case Config.HUD_INFO_SIMPLE:
                this.hudLine1 = "";
                this.hudLine1Eco = "- ECO -";
                this.hudLine1Gui = "";
                break;
            // Unknown modes leave the previous strings in place.
            default:
                break;
        }
        
        // Offsets depend on the new string widths, so they must be recomputed after every text
        // change.
        updateAlignOffset();
    }

    /**
     * Negative load gives "n/a"; below 10 one decimal is kept by truncation, so 7.86 becomes 78,
     * then 7.8, giving "7.8%"; from 10 up the value is truncated, so 42.9 gives "42%".
     */
    private String cpuLoadValStr(double cpuload) {
        if (cpuload < 0.0)
            return "n/a";
        else if (cpuload < 10.0)
            return (int) (cpuload * 10.0) / 10.0f + "%";

        return (int) cpuload + "%";
    }

    // alignment: 1 = right, 2 = center, otherwise left; in multi-line mode all lines share the leftmost offset
    public void updateAlignOffset() {
        // Offsets are negative widths, so drawing starts left of the anchor; in two-line mode the
        // most negative offset wins, so with widths 60 and 40 both right-aligned lines start at
        // -60.
        switch (CURRENT.curHudPos.alignment) {
            case 1:
                hudLine1OffsetX  = -fontRenderer.method_1727(hudLine1);
                hudLine1EcoOffsetX = -fontRenderer.method_1727(hudLine1Eco);
                hudLine1GuiOffsetX = -fontRenderer.method_1727(hudLine1Gui);
                if (CURRENT.hudInfo == Config.HUD_INFO_FPS_CPU_2LINES) {
                    hudLine2OffsetX = -fontRenderer.method_1727(hudLine2);
                    int minOffsetX = Math.min(hudLine1EcoOffsetX, hudLine1GuiOffsetX);
                            minOffsetX = Math.min(minOffsetX      , hudLine1OffsetX);
                            minOffsetX = Math.min(minOffsetX      , hudLine2OffsetX);
                    hudLine1GuiOffsetX = minOffsetX;
                    hudLine1EcoOffsetX = minOffsetX;
                    hudLine2OffsetX    = minOffsetX;
                    hudLine1OffsetX    = minOffsetX;
                }
                break;
            case 2:
                // Integer division rounds toward zero, so a width of 41 gives an offset of -20.
                hudLine1OffsetX = -fontRenderer.method_1727(hudLine1) / 2;
                hudLine1EcoOffsetX = -fontRenderer.method_1727(hudLine1Eco) / 2;
                hudLine1GuiOffsetX = -fontRenderer.method_1727(hudLine1Gui) / 2;
                if (CURRENT.hudInfo == Config.HUD_INFO_FPS_CPU_2LINES) {
                    hudLine2OffsetX = -fontRenderer.method_1727(hudLine2) / 2;
                    int minOffsetX = Math.min(hudLine1EcoOffsetX, hudLine1GuiOffsetX);
                            minOffsetX = Math.min(minOffsetX      , hudLine1OffsetX);
                            minOffsetX = Math.min(minOffsetX      , hudLine2OffsetX);
                    hudLine1GuiOffsetX = minOffsetX;
                    hudLine1EcoOffsetX = minOffsetX;
                    hudLine2OffsetX    = minOffsetX;
                    hudLine1OffsetX    = minOffsetX;
                }
                break;
            default:
                hudLine1OffsetX    = 0;
                hudLine1EcoOffsetX = 0;
                hudLine1GuiOffsetX = 0;
                hudLine2OffsetX    = 0;
                break;
        }

    }

    /**
     * Rebuilds the text and the offsets from the current values and config.
     */
    public void update() {
        updateHudText();
        updateAlignOffset();
    }

    /**
     * Turns the anchor and the config offset into scaled coordinates; width / 2 and height / 2 use
     * integer division before the offset is added.
     */
    private void updatePosition(int width, int height, float scale) {
        HudPos hudPos = CURRENT.curHudPos;
        int lineHeight;
        // The block height counts both lines in two-line mode, so vertical centering and bottom
        // anchoring cover the whole block.
        if (CURRENT.hudInfo == Config.HUD_INFO_FPS_CPU_2LINES) {
            lineHeight = fontRenderer.field_2000 * 2;
        } else {
            lineHeight = fontRenderer.field_2000;
        }

        switch (CURRENT.getHudReferencePos()) {
            case 1:
                this.scaledPosX = hudPos.offsetX / scale;
                this.scaledPosY = hudPos.offsetY / scale;
                break;
            case 2:
                this.scaledPosX = (width / 2 + hudPos.offsetX) / scale;
                this.scaledPosY = hudPos.offsetY / scale;
                break;
            case 3:
                this.scaledPosX = (width + hudPos.offsetX) / scale;
                this.scaledPosY = hudPos.offsetY / scale;
                break;
            case 4:
                this.scaledPosX = (width  + hudPos.offsetX) / scale;
                this.scaledPosY = (height / 2 + hudPos.offsetY) / scale - lineHeight / 2;
                break;
            case 5:
                this.scaledPosX = (width  + hudPos.offsetX) / scale;
                // Bottom anchors subtract lineHeight - 1 so the block's lower edge sits on the
                // anchor; for example height 240, offsetY -10, scale 2, lineHeight 9 gives 230 / 2
                // - 8 = 107.
                this.scaledPosY = (height + hudPos.offsetY) / scale - (lineHeight - 1);
                break;
            case 6:
                this.scaledPosX = (width / 2 + hudPos.offsetX) / scale;
                this.scaledPosY = (height + hudPos.offsetY) / scale - (lineHeight - 1);
                break;
            case 7:
                this.scaledPosX = hudPos.offsetX / scale;
                this.scaledPosY = (height + hudPos.offsetY) / scale - (lineHeight - 1);
                if (GuiOpenEventHandler.guiChatOpened) {
                    // The limit keeps the block's lower edge 15 screen units above the bottom
                    // while the chat flag is set.
                    float posBehindChatY = (height - 15) / scale - (lineHeight - 1);
                    if (this.scaledPosY > posBehindChatY) {

                        // DODGE lifts the text to the limit. OFF returns and any other value
                        // breaks, and both keep the computed position.
                        switch (CURRENT.hudBehindChatBox) {
                        case Config.HUD_BEHIND_CHATBOX_OFF:
                            return;
                        case Config.HUD_BEHIND_CHATBOX_DODGE:
                            this.scaledPosY = posBehindChatY;
                            break;
                        default:
                            break;
                        }
                    }
                }
                break;
            case 8:
                this.scaledPosX = hudPos.offsetX / scale;
                this.scaledPosY = (height / 2 + hudPos.offsetY) / scale - lineHeight / 2;
                break;
            default:
                break;
        }
    }

    /**
     * Returns the box's screen-pixel corner, not the scaled text position.
     */
    public int getPosX() {
        return this.x1;
    }

    public int getPosY() {
        return this.y1;
    }
    
    /**
     * Writes scaled coordinates directly; the next updatePosition call, made by drawHud and
     * updateBoxPosition, replaces them.
     */
    public void setPos(int x, int y) {
        this.scaledPosX = x;
        this.scaledPosY = y;
    }

    public void setDragOffset(int x, int y) {
        this.dragOffsetX = x;
        this.dragOffsetY = y;
    }

    /**
     * Config offset plus the current drag, i.e. the offset the box would have if the drag were
     * committed.
     */
    public int getBoxPosX() {
        return CURRENT.curHudPos.offsetX + this.dragOffsetX;
    }

    public int getBoxPosY() {
        return CURRENT.curHudPos.offsetY + this.dragOffsetY;
    }

    /**
     * Only as current as the last drawHudBox call.
     */
    public boolean isMouseOver() {
        return this.hovered;
    }
}
