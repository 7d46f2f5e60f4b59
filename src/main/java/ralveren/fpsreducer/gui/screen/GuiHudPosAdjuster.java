/*
 * Edits the HUD position held in Config.CURRENT while the shared Hud draws a live preview.
 * method_25426 builds the widgets, and method_25423 calls it again whenever a change must rebuild
 * them. method_25394 feeds the drag offset into the Hud each frame before drawing. The press, drag
 * and release overrides keep the dragging flag and the start point, and on release the box
 * position becomes curHudPos's offset. method_25419 returns to the parent screen and writes the
 * config.
 */
package ralveren.fpsreducer.gui.screen;

import static ralveren.fpsreducer.config.Config.CURRENT;

import ralveren.fpsreducer.config.ConfigManager;
import ralveren.fpsreducer.gui.Hud;
import ralveren.fpsreducer.gui.components.ButtonEx;
import ralveren.fpsreducer.gui.components.CheckboxButtonEx;
import ralveren.fpsreducer.gui.components.GuiLabelEx;
import ralveren.fpsreducer.gui.components.GuiSlider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Places the HUD: the HUD is drawn as in game with its box and a dotted line to the chosen
 * reference point. Dragging the box moves its offset; a checkbox at each of the eight reference
 * points picks the point; alignment, scale and a reset sit in the middle. Saved on leaving.
 */
@Environment(EnvType.CLIENT)
public class GuiHudPosAdjuster extends GuiScreenEx {

  /**
   * Side of each reference-point checkbox in pixels. Positions run up to width - BOX and height -
   * BOX, so the checkboxes at the right and bottom edges stay fully on screen.
   */
  private static final int BOX = 10;
  private final class_437 parentScreen;
  /**
   * The same Hud that OverlayEventHandler draws in game. This screen keeps its drag offset and box
   * position in it.
   */
  private final Hud hud = Hud.getInstance();
  /**
   * Set only by a left press on the HUD box and cleared on release. While it is set, drag events
   * are claimed and each frame shifts the box by the cursor's distance from the drag start.
   */
  private boolean dragging;
  private double dragStartX;
  private double dragStartY;

  public GuiHudPosAdjuster(class_437 parent) {
    super(class_2561.method_43471("fpsreducer.config.hudpos.screen.title"));
    this.parentScreen = parent;
  }

  @Override
  public void method_25426() {
    super.method_25426();
    // Builds the HUD text at once rather than waiting for OverlayEventHandler's once-a-second
    // update.
    this.hud.updateHudText();

    // Reference points run clockwise from 1 top-left to 8 left-middle.
    final int right = this.field_22789 - BOX;
    final int bottom = this.field_22790 - BOX;
    // Index 0 is empty so that points[i] matches reference number i. The tests' 427x240 screen
    // gives right 417 and bottom 230, so point 5 sits at 417,230 and point 2 at 208,0.
    final int[][] points = {{}, {0, 0}, {right / 2, 0}, {right, 0}, {right, bottom / 2},
        {right, bottom}, {right / 2, bottom}, {0, bottom}, {0, bottom / 2}};
    for (int i = 1; i <= 8; i++) {
      // Each lambda captures its own point number through this local. Only the current point's
      // checkbox starts checked, and the rebuild after a pick unchecks the old one.
      final int loc = i;
      this.addWidget(new CheckboxButtonEx(points[i][0], points[i][1], BOX, BOX,
          class_2561.method_43473(), CURRENT.getHudReferencePos() == loc, checkbox -> {
            CURRENT.setHudReferencePos(loc);
            // Each point has its own alignment: built again, the checkboxes and its label follow.
            this.method_25423(this.field_22789, this.field_22790);
          }));
    }

    final int centerX = this.field_22789 / 2;
    final int centerY = this.field_22790 / 2;
    this.addWidget(ButtonEx.method_46430(getAlignmentText(), button -> {
          // Cycles left (0) -> right (1) -> centre (2) -> left.
          CURRENT.curHudPos.alignment = (CURRENT.curHudPos.alignment + 1) % 3;
          // The label was built from the old value, so it is rewritten here. updateHudText then
          // applies the new alignment to the preview.
          button.method_25355(getAlignmentText());
          this.hud.updateHudText();
        })
        .method_46434(centerX - 75, centerY - 22, 150, 20).method_46431());
    // The slider runs from 0.5 to 3.0, and its handler cuts the value to one decimal: 1.37 becomes
    // (int) 13.7 = 13, then 1.3.
    this.addWidget(new GuiSlider(centerX - 75, centerY, 150, 20,
        class_1074.method_4662("fpsreducer.config.hudpos.scale") + ": ", "", 0.5, 3.0, CURRENT.hudScale, true, true,
        slider -> CURRENT.hudScale = (int) (slider.getValue() * 10) / 10.0, null, null));
    this.addWidget(ButtonEx.method_46430(class_2561.method_43471("fpsreducer.config.hudpos.reset"), button -> {
          // The rebuild after the reset makes the alignment label and the checkboxes show the
          // reset values.
          CURRENT.resetHudOffsetsAndAlignments();
          this.method_25423(this.field_22789, this.field_22790);
        })
        .method_46434(centerX - 75, centerY + 22, 73, 20).method_46431());
    this.addWidget(ButtonEx.method_46430(class_2561.method_43471("fpsreducer.config.menu.returnToGame"), button -> this.method_25419())
        .method_46434(centerX + 2, centerY + 22, 73, 20).method_46431());

    // Labels go to GuiScreenEx's own list and are drawn after the widgets. This help line sits
    // just above the alignment button.
    final GuiLabelEx help = new GuiLabelEx(this.field_22793, 0, centerX - 100, centerY - 44, 200, 20, 0xFFFFFFFF).setCentered();
    help.addLine(class_2561.method_43471("fpsreducer.config.hudpos.help").method_30937());
    this.addWidget(help);
  }

  private static class_2561 getAlignmentText() {
    return class_2561.method_30163(class_1074.method_4662("fpsreducer.config.hudpos.alignment") + ": "
        + class_1074.method_4662("fpsreducer.config.hudpos.alignment." + CURRENT.curHudPos.alignment));
  }

  @Override
  public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    if (this.dragging) {
      // The offset is the cursor minus the press point, rounded. A press at 390,5 with the cursor
      // at 330,105 gives -60,100.
      this.hud.setDragOffset((int) Math.round(mouseX - this.dragStartX), (int) Math.round(mouseY - this.dragStartY));
    }
    // The box position must be updated from the drag offset before the HUD, its box and the line
    // are drawn. The widgets are drawn last, on top.
    this.hud.updateBoxPosition(this.field_22789, this.field_22790);
    this.hud.drawHud(guiGraphics, false);
    this.hud.drawHudBox(guiGraphics, this.field_22789, this.field_22790, mouseX, mouseY, this.dragging);
    this.hud.drawLineToHudBox(guiGraphics, this.field_22789, this.field_22790);
    super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
  }

  @Override
  public boolean method_25402(class_11909 click, boolean doubled) {
    // Widgets get the click first, so a checkbox or button over the HUD box takes the click
    // instead of starting a drag.
    if (super.method_25402(click, doubled)) return true;
    // Only a left press over the HUD box starts a drag, and the press point is kept as its origin.
    if (click.comp_4800().comp_4801() == GLFW.GLFW_MOUSE_BUTTON_LEFT && this.hud.isMouseOver()) {
      this.dragging = true;
      this.dragStartX = click.comp_4798();
      this.dragStartY = click.comp_4799();
      return true;
    }
    return false;
  }

  @Override
  public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
    // While dragging, drag events are claimed so widgets under the cursor do not react. The
    // movement itself is read each frame in method_25394.
    return this.dragging || super.method_25403(click, offsetX, offsetY);
  }

  /**
   * A drag ends by storing the moved box position as the current reference point's offset.
   */
  @Override
  public boolean method_25406(class_11909 click) {
    // A release without a drag goes to the widgets as usual.
    if (!this.dragging) return super.method_25406(click);
    this.dragging = false;
    // The release position, not the last frame's cursor, sets the final drag offset.
    this.hud.setDragOffset((int) Math.round(click.comp_4798() - this.dragStartX), (int) Math.round(click.comp_4799() - this.dragStartY));
    // The box position after the drag becomes the new offset: -2,2 dragged by -30,40 is stored as
    // -32,42, as HudPosAdjusterTest checks. The drag offset is then cleared, so it is not added to
    // the stored offset a second time.
    CURRENT.curHudPos.setOffset(this.hud.getBoxPosX(), this.hud.getBoxPosY());
    this.hud.setDragOffset(0, 0);
    return true;
  }

  @Override
  public void method_25419() {
    // Escape also reaches this method, as HudPosAdjusterTest shows, so leaving that way saves too.
    this.field_22787.method_1507(this.parentScreen);

    ConfigManager.save();
  }

  @Override
  public boolean method_25421() {
    return true;
  }
}
