/*
 * Builds a secondary options screen with a single column of four buttons, three that toggle or
 * cycle fields of Config.CURRENT and one that closes the screen. Each toggle button writes the new
 * value into Config.CURRENT at once and rebuilds its own label from that value, so the label and
 * the config stay in step. Nothing is written to disk while the screen is open; ConfigManager.save
 * runs only in method_25419, after the profile has been corrected.
 */
package ralveren.fpsreducer.gui.screen;

import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.config.ConfigManager;
import ralveren.fpsreducer.gui.components.ButtonEx;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class GuiConfigAdvanced extends GuiScreenEx {


  /**
   * Each button is BTN_W (240) wide and starts BTN_OFFSET (120) left of the horizontal centre, so
   * every row spans centre-120 to centre+120.
   */
  private final int BTN_W = 240;
  private final int BTN_W_SWCFG = 90;
  private final int BTN_H = 20;
  private final int BTN_OFFSET = BTN_W / 2;

  private int baseY;
  /**
   * Row pitch is the button height plus a 4px gap, giving 24.
   */
  private final int GRID_HEIGHT = BTN_H + 4;


  /**
   * row is a grid index that method_25426 turns into a y position; BTN_BACK has the highest row,
   * so it also sets the block height used to centre baseY.
   */
  private enum GuiPart {
    BTN_DETECT_MOVING(0),
    BTN_IGNORE_HOLD_BTN(1),
    BTN_REDUCE_GAME_MENU(2),
    BTN_BACK(3),
    BTN_SWITCH_CONFIG(-1),
    ;

    public int row;

    GuiPart(int row) {
      this.row = row;
    }
  }

  private class_437 parentScreen;


  public GuiConfigAdvanced(class_437 parent) {
    super(class_2561.method_43471("fpsreducer.config.advanced.screen.title"));
    this.parentScreen = parent;
  }

  @Override
  public void method_25426() {
    super.method_25426();

    // Centres the block vertically: BTN_BACK.row + 2 = 5 rows of 24 is 120, half is 60, so for a
    // height of 240 baseY = 120 - 60 - 3 = 57, the first button sits at 57 + 24 = 81 and the back
    // button at 57 + 96 = 153.
    baseY = field_22790 / 2 - (GuiPart.BTN_BACK.row + 2) * GRID_HEIGHT / 2 - 3;

    // Detect Moving Button
    this.addWidget(
        ButtonEx.method_46430(
          class_2561.method_30163(
            class_1074.method_4662("fpsreducer.config.menu.detectMoving") + ": " +
                    class_1074.method_4662("fpsreducer.config.menu.detectMoving."+ Config.CURRENT.detectMoving)),
            (button) -> {
              // Steps the value up by one on each press, and any value at or above DETECTMOVING_ON
              // wraps to DETECTMOVING_OFF; the number itself becomes the suffix of the label's
              // translation key.
              Config.CURRENT.detectMoving = Config.CURRENT.detectMoving >= Config.DETECTMOVING_ON ? Config.DETECTMOVING_OFF : Config.CURRENT.detectMoving + 1;
              button.method_25355(
                class_2561.method_30163(
                  class_1074.method_4662("fpsreducer.config.menu.detectMoving") + ": " +
                            class_1074.method_4662("fpsreducer.config.menu.detectMoving."+ Config.CURRENT.detectMoving)));
            })
            .method_46434(this.field_22789 / 2 - BTN_OFFSET, this.baseY + GRID_HEIGHT * (1 + GuiPart.BTN_DETECT_MOVING.row), BTN_W, BTN_H).method_46431());

    // Ignore HoldButton Button
    this.addWidget(
        ButtonEx.method_46430(
          class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.ignoreHoldButton") + ": " +
              getStringOnOff(Config.CURRENT.ignoreHoldButton)),
          (button) -> {
            Config.CURRENT.ignoreHoldButton = !Config.CURRENT.ignoreHoldButton;
            button.method_25355(
              class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.ignoreHoldButton") + ": " +
                  getStringOnOff(Config.CURRENT.ignoreHoldButton)));
          })
            .method_46434(this.field_22789 / 2 - BTN_OFFSET, this.baseY + GRID_HEIGHT * (1 + GuiPart.BTN_IGNORE_HOLD_BTN.row), BTN_W, BTN_H).method_46431());


    this.addWidget(
        ButtonEx.method_46430(
          class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.reducingInGameMenu") + ": " +
              getStringOnOff(Config.CURRENT.reducingInGameMenu)),
          (button) -> {
            Config.CURRENT.reducingInGameMenu = !Config.CURRENT.reducingInGameMenu;
            button.method_25355(
              class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.reducingInGameMenu") + ": " +
                  getStringOnOff(Config.CURRENT.reducingInGameMenu)));
          })
            .method_46434(this.field_22789 / 2 - BTN_OFFSET, this.baseY + GRID_HEIGHT * (1 + GuiPart.BTN_REDUCE_GAME_MENU.row), BTN_W, BTN_H).method_46431());

    this.addWidget(
        ButtonEx.method_46430(
          class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.returnToGame")),
          (button) -> {
            method_25419();
          })
            .method_46434(this.field_22789 / 2 - BTN_OFFSET, this.baseY + GRID_HEIGHT * (1 + GuiPart.BTN_BACK.row), BTN_W, BTN_H).method_46431());
  }


  /**
   * correctProfile runs before ConfigManager.save, so the saved state already holds the corrected
   * profile.
   */
  public void method_25419() {
    // The buttons here are built by method_46430, so they are plain buttons that do not correct
    // the profile on each press as ButtonEx does; it is corrected once on the way out.
    Config.CURRENT.correctProfile();
    this.field_22787.method_1507(this.parentScreen);

    ConfigManager.save();
  }


  /**
   * The title is drawn at baseY + 8, inside the empty grid row above the first button, before
   * super.method_25394 is called.
   */
  public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
    guiGraphics.method_25300(field_22793,
        class_1074.method_4662("fpsreducer.config.advanced.screen.title"),
        this.field_22789 / 2, this.baseY + 8, 0xFFFFFFFF);

    super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
  }

  public boolean method_25421() {
    return true;
  }
}
