/*
 * Builds the main options screen: a centred grid of toggle buttons and sliders bound to fields of
 * Config.CURRENT, an icon button for the HUD position screen, a link to GuiConfigAdvanced, and a
 * row of five profile buttons. Every widget reads its start value from Config.CURRENT when it is
 * built, and every callback writes straight back to Config.CURRENT, and several also call
 * WakeupEventHandler.INSTANCE.forceRecoverFPS. Picking a profile changes many fields at once, so
 * that callback re-runs the screen setup to rebuild all widgets from the new values. The config is
 * saved when leaving the screen and when opening the advanced screen.
 */
package ralveren.fpsreducer.gui.screen;

import ralveren.fpsreducer.config.Config;
import ralveren.fpsreducer.config.ConfigManager;
import ralveren.fpsreducer.gui.components.ButtonEx;
import ralveren.fpsreducer.gui.components.GuiSlider;
import ralveren.fpsreducer.gui.components.GuiSliderFlexTime;
import ralveren.fpsreducer.gui.components.SelectButtons;
import ralveren.fpsreducer.gui.components.TexturedButtonEx;
import ralveren.fpsreducer.handler.WakeupEventHandler;
import ralveren.fpsreducer.util.Logger;

import java.time.Duration;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_8666;

@Environment(EnvType.CLIENT)
public class GuiConfigScreen extends GuiScreenEx {
	/**
	 * Row pitch in pixels: a 20px widget plus a 3px gap.
	 */
	private final int gridHeight = 23;

	private int baseY;

	/**
	 * Full-width widgets are 260 wide from centre-130; two half buttons of 128 with a 4px gap
	 * (centre-130 to centre-2, centre+2 to centre+130) fill the same span.
	 */
	private final int BTN_W = 260;
	private final int BTN_W_HALF = 128;
	private final int BTN_W_SWCFG = 90;
	private final int BTN_OFFSET = BTN_W / 2;


	// Profile Buttons
	private static final class_8666 PROFILE_MODEST_BUTTON_TEXTURES =
		new class_8666(
			class_2960.method_60654("fpsreducer:profile_buttons/modest_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/modest_disabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/modest_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/modest_disabled_highlighted")
		);
	private static final class_8666 PROFILE_ECO_BUTTON_TEXTURES =
		new class_8666(
			class_2960.method_60654("fpsreducer:profile_buttons/eco_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/eco_disabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/eco_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/eco_disabled_highlighted")
		);
	private static final class_8666 PROFILE_COOLING1_BUTTON_TEXTURES =
		new class_8666(
			class_2960.method_60654("fpsreducer:profile_buttons/cool1_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/cool1_disabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/cool1_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/cool1_disabled_highlighted")
		);
	private static final class_8666 PROFILE_COOLING2_BUTTON_TEXTURES =
		new class_8666(
			class_2960.method_60654("fpsreducer:profile_buttons/cool2_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/cool2_disabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/cool2_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/cool2_disabled_highlighted")
		);
	private static final class_8666 PROFILE_VANILLA_BUTTON_TEXTURES =
		new class_8666(
			class_2960.method_60654("fpsreducer:profile_buttons/vanilla_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/vanilla_disabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/vanilla_enabled"),
			class_2960.method_60654("fpsreducer:profile_buttons/vanilla_disabled_highlighted")
		);

	/**
	 * Groups the five profile buttons so they can be reset together in method_25394.
	 */
	private SelectButtons selButtons;

	// Config HUD Buttons
	private static final class_8666 HUD_CONFIG_BUTTON_TEXTURES =
		new class_8666(
			class_2960.method_60654("fpsreducer:config_buttons/hud_config"),
			class_2960.method_60654("fpsreducer:config_buttons/hud_config_disabled"),
			class_2960.method_60654("fpsreducer:config_buttons/hud_config_highlighted")
		);


	/**
	 * row is the grid index for the y position; entries that share a row (0, 7 and 8) sit side by
	 * side, told apart only by their x. BTN_EXIT's row sets the block height used for baseY.
	 */
	private enum GuiPart {
		BTN_ENABLE_FPSREDUCER(0),
		BTN_ENABLE_HUD(0),
		BTN_HUD_CONFIG(0),
		SLD_WAIT_TIME(1),
		SLD_IDLE_FPS(2),
		BTN_REDUCE_IN_BG(3),
		SLD_SOUND_VOL(4),
		SLD_GUISCREEN_FPS(5),
		SLD_NOACT_FPS(6),
		SLD_NOACT_TIME(7),
		BTN_HUD_POS(7),
		BTN_ADVANCED_CONFIG(8),
		BTN_EXIT(8),
		BTN_SWITCH_CONFIG(-1),
			;

		public int row;
		private GuiPart(int row) {
			this.row = row;
		}
	}

	 class_437 parentScreen;


	public GuiConfigScreen(class_437 parent) {
		super(class_2561.method_43471("fpsreducer.config.screen.title"));
		this.parentScreen = parent;
	}

	@Override
	public void method_25426() {
		super.method_25426();

		// BTN_EXIT.row + 2 = 10 rows of 23 is 230, half is 115, so for a height of 300 baseY = 150
		// - 115 - 1 = 34, row 0 lands at 57 and row 8 at 34 + 23 * 9 = 241.
		baseY = field_22790 / 2 - (GuiPart.BTN_EXIT.row + 2) * gridHeight / 2 - 1;

		// Enable FPSReducer Button
		this.addWidget(
			new ButtonEx(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.BTN_ENABLE_FPSREDUCER.row), BTN_W_HALF, 20,
					class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.enableFpsReducer") + ": " +
							getStringOnOff(Config.CURRENT.enableFpsReducer)),
					button -> {
						Config.CURRENT.enableFpsReducer = !Config.CURRENT.enableFpsReducer;
						WakeupEventHandler.INSTANCE.forceRecoverFPS("FPS Reducer button clicked");
						button.method_25355(
								class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.enableFpsReducer") + ": " +
										getStringOnOff(Config.CURRENT.enableFpsReducer)));
					}));

		// Config HUD Button
		class_4185 btnHudConfig = new class_344(this.field_22789 / 2 + 2 + BTN_W_HALF - 20, baseY + gridHeight * (1 + GuiPart.BTN_HUD_CONFIG.row), 20, 20,
			HUD_CONFIG_BUTTON_TEXTURES,
			button -> {
				this.field_22787.method_1507(new GuiHudPosAdjuster(this));
			}
			, class_2561.method_43473());
		// The icon button is usable only while the HUD is enabled; the HUD toggle's callback below
		// updates this flag on each press.
		btnHudConfig.field_22763 = Config.CURRENT.hudEnabled;
		this.addWidget(btnHudConfig);

		this.addWidget(
			new ButtonEx(this.field_22789 / 2 + 2, baseY + gridHeight * (1 + GuiPart.BTN_ENABLE_HUD.row), BTN_W_HALF -20, 20,
					class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.enableHUD") + ": " +
							getStringOnOff(Config.CURRENT.hudEnabled)),
					button -> {
						Config.CURRENT.hudEnabled = !Config.CURRENT.hudEnabled;
						button.method_25355(
								class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.enableHUD") + ": " +
										getStringOnOff(Config.CURRENT.hudEnabled)));
						btnHudConfig.field_22763 = Config.CURRENT.hudEnabled;
					}));

		// Waiting Time Slider
		this.addWidget(
			new GuiSliderFlexTime(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.SLD_WAIT_TIME.row), BTN_W, 20,
				class_1074.method_4662("fpsreducer.config.menu.waitingTime") + ": ",
				Config.CURRENT.waitingTime,
				slider -> {
					// The slider callback stores the value as seconds from getTimeSec.
					Config.CURRENT.waitingTime = ((GuiSliderFlexTime) slider).getTimeSec();
				},
				null,
				null)
				.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.waitingTime"))
				.setTooltipWait(Duration.ofSeconds(1)));

		// IDLE FPS Slider
		this.addWidget(
			new GuiSlider(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.SLD_IDLE_FPS.row), BTN_W, 20,
				class_1074.method_4662("fpsreducer.config.menu.idleFps") + ": ", "",
				(Config.CURRENT.allowOneFps ? 1 : 2), 60, Config.CURRENT.idleFps, false, true,
				slider -> {
					Config.CURRENT.idleFps = slider.getValueInt();
				},
				null,
				null)
				.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.idleFps"))
				.setTooltipWait(Duration.ofSeconds(1)));

		// Reducing In Background Button
		this.addWidget(
			new ButtonEx(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.BTN_REDUCE_IN_BG.row), BTN_W, 20,
					class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.reducingInBackground") + ": " +
							getStringOnOff(Config.CURRENT.reducingInBackground)),
					button -> {
						Config.CURRENT.reducingInBackground = !Config.CURRENT.reducingInBackground;
						button.method_25355(
								class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.reducingInBackground") + ": " +
										getStringOnOff(Config.CURRENT.reducingInBackground)));
					}));

		// Sound Volume Slider
		GuiSlider guiSliderVol;
		this.addWidget(
			(guiSliderVol = new GuiSlider(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.SLD_SOUND_VOL.row), BTN_W, 20,
				class_1074.method_4662("fpsreducer.config.menu.suppressSound") + ": ", "%", 0, 100,
				Config.CURRENT.suppressSound ? Config.CURRENT.suppressedVolume : 100, false, true,
				slider -> {
					Config.CURRENT.suppressedVolume = slider.getValueInt();
					// suppressSound is derived from the volume: any value below 100 turns it on,
					// and exactly 100 turns it off.
					Config.CURRENT.suppressSound = Config.CURRENT.suppressedVolume != 100;
				},
				null,
				null)) );
		// At 100 the slider shows the off label instead of a percentage.
		guiSliderVol.addSubstituteText(100D, getStringOnOff(false));


		// GUI Screen FPS Slider
		int maxFpsVal = 260;
		this.addWidget(
			new GuiSlider(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.SLD_GUISCREEN_FPS.row), BTN_W, 20,
				class_1074.method_4662("fpsreducer.config.menu.guiScreenFps") + ": ", "", 10, maxFpsVal,
				(Config.CURRENT.guiScreenFps == 0 ? maxFpsVal : Config.CURRENT.guiScreenFps), false, true,
				slider -> {
					int val = slider.getValueInt();
					// Values at or above the top are stored as 0; anything else, e.g. 120, is
					// stored as is.
					Config.CURRENT.guiScreenFps = (val >= maxFpsVal ? 0 : val);
					WakeupEventHandler.INSTANCE.forceRecoverFPS("GUI FPS slider changed");
				},
				null,
				null)
				.addSubstituteText(maxFpsVal, class_1074.method_4662("options.off"))
				.setResolution(10)
				.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.guiScreenFps"))
				.setTooltipWait(Duration.ofSeconds(1)));

		// No Action FPS Slider
		this.addWidget(
			new GuiSlider(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.SLD_NOACT_FPS.row), BTN_W, 20,
				class_1074.method_4662("fpsreducer.config.menu.noActFps") + ": ", "", 10, maxFpsVal,
				(Config.CURRENT.noActFps == 0 ? maxFpsVal : Config.CURRENT.noActFps), false, true,
				slider -> {
					int val = slider.getValueInt();
					// Same mapping as the GUI screen FPS slider: 260 or more is stored as 0.
					Config.CURRENT.noActFps = (val >= maxFpsVal ? 0 : val);
					WakeupEventHandler.INSTANCE.forceRecoverFPS("NoAct FPS slider changed");
				},
				null,
				null)
				.addSubstituteText(maxFpsVal, class_1074.method_4662("options.off"))
				.setResolution(10)
				.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.noActFps"))
				.setTooltipWait(Duration.ofSeconds(1)));

		// No Action Time Slider
		this.addWidget(
			new GuiSlider(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.SLD_NOACT_TIME.row), BTN_W, 20,
				class_1074.method_4662("fpsreducer.config.menu.noActTime") + ": ", "", 0, 60000, Config.CURRENT.noActTime, false, true,
				slider -> {
					int val = slider.getValueInt();
					// 0 is never stored; it becomes 500.
					Config.CURRENT.noActTime = (val == 0 ? 500 : val);
					WakeupEventHandler.INSTANCE.forceRecoverFPS("NoAct Time slider changed");
				},
				null,
				slider -> {
					// Integer division to whole seconds makes a stored 500 read as 0, which is
					// then shown as "0.5"; 15000 shows "15s".
					int val = slider.getValueInt() / 1000;
					return class_1074.method_4662("fpsreducer.config.menu.noActTime") + ": " +
						(val == 0 ? "0.5" : val) + "s";
				})
				.setResolution(1000)
				.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.noActTime"))
				.setTooltipWait(Duration.ofSeconds(1)));

		// Advanced Options Button
		this.addWidget(
			ButtonEx.method_46430(
				class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.advancedOptions")),
				button -> {
					// This screen is passed as the parent, so the advanced screen's close returns
					// here; the config is saved at the moment of leaving.
					this.field_22787.method_1507(new GuiConfigAdvanced(this));
					ConfigManager.save();
				})
				.method_46434(this.field_22789 / 2 - BTN_OFFSET, baseY + gridHeight * (1 + GuiPart.BTN_ADVANCED_CONFIG.row), BTN_W_HALF, 20).method_46431());


		// Return to Game Button
		this.addWidget(
			ButtonEx.method_46430(
				class_2561.method_30163(class_1074.method_4662("fpsreducer.config.menu.returnToGame")),
				button -> {
					method_25419();
				})
				.method_46434(this.field_22789 / 2 + 2, baseY + gridHeight * (1 + GuiPart.BTN_EXIT.row), BTN_W_HALF, 20).method_46431());


		// Profile Buttons
		selButtons = new SelectButtons();
		// Read once, so each button's initial selected flag reflects the profile at build time
		// only.
		int profile = Config.CURRENT.profile;

		// The five profile buttons form a row of 20x20 icons from x 0 to 100 at y 0, one profile
		// per button.
		this.addWidget(selButtons.add(new TexturedButtonEx(
			0, 0, 20, 20, PROFILE_MODEST_BUTTON_TEXTURES,
			button -> {
				Logger.debug("Profile: MODEST");
				Config.CURRENT.setProfile(Config.PROFILE_MODEST);
				Config.CURRENT.enableFpsReducer = true;
				// Every label and slider start value above is read from Config.CURRENT only when
				// built, so the setup is re-run with the current field_22789 and field_22790 to
				// show the values the new profile set.
				method_25423(field_22789, field_22790);
			}
			, class_2561.method_43473(), profile == Config.PROFILE_MODEST)
			.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.profile.modest"))
			.setTooltipWait(Duration.ofSeconds(1)))
		);
		this.addWidget(selButtons.add(new TexturedButtonEx(
			20, 0, 20, 20, PROFILE_ECO_BUTTON_TEXTURES,
			button -> {
				Logger.debug("Profile: ECO");
				Config.CURRENT.setProfile(Config.PROFILE_ECO);
				Config.CURRENT.enableFpsReducer = true;
				method_25423(field_22789, field_22790);
			}
			, class_2561.method_43473(), profile == Config.PROFILE_ECO)
			.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.profile.eco"))
			.setTooltipWait(Duration.ofSeconds(1)))
		);
		this.addWidget(selButtons.add(new TexturedButtonEx(
			40, 0, 20, 20, PROFILE_COOLING1_BUTTON_TEXTURES,
			button -> {
				Logger.debug("Profile: COOLING1");
				Config.CURRENT.setProfile(Config.PROFILE_COOL1);
				Config.CURRENT.enableFpsReducer = true;
				method_25423(field_22789, field_22790);
			}
			, class_2561.method_43473(), profile == Config.PROFILE_COOL1)
			.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.profile.cooling1"))
			.setTooltipWait(Duration.ofSeconds(1)))
		);
		this.addWidget(selButtons.add(new TexturedButtonEx(
			60, 0, 20, 20, PROFILE_COOLING2_BUTTON_TEXTURES,
			button -> {
				Logger.debug("Profile: COOLING2");
				Config.CURRENT.setProfile(Config.PROFILE_COOL2);
				Config.CURRENT.enableFpsReducer = true;
				method_25423(field_22789, field_22790);
			}
			, class_2561.method_43473(), profile == Config.PROFILE_COOL2)
			.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.profile.cooling2"))
			.setTooltipWait(Duration.ofSeconds(1)))
		);
		this.addWidget(selButtons.add(new TexturedButtonEx(
			80, 0, 20, 20, PROFILE_VANILLA_BUTTON_TEXTURES,
			button -> {
				Logger.debug("Profile: VANILLA");
				Config.CURRENT.setProfile(Config.PROFILE_VANILLA);
				Config.CURRENT.enableFpsReducer = true;
				method_25423(field_22789, field_22790);
			}
			, class_2561.method_43473(), profile == Config.PROFILE_VANILLA)
			.setTooltip(class_2561.method_43471("fpsreducer.config.tooltip.profile.vanilla"))
			.setTooltipWait(Duration.ofSeconds(1)))
		);
	}


	/**
	 * Saves after handing parentScreen to method_1507, so the values are written once, on the way
	 * out.
	 */
	public void method_25419() {
		this.field_22787.method_1507(this.parentScreen);

		ConfigManager.save();
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Checked on each frame: while the profile is PROFILE_CUSTOM, all profile buttons are
		// reset through resetAll, whatever was picked earlier.
		if (Config.CURRENT.profile == Config.PROFILE_CUSTOM) {
			selButtons.resetAll();
		}

		// The title is drawn at baseY + 7, in the grid row above the first row of widgets, before
		// super.method_25394 is called.
		guiGraphics.method_25300(field_22793,
				class_1074.method_4662("fpsreducer.config.screen.title"),
			 this.field_22789 / 2, this.baseY + 7, 0xFFFFFFFF);

		super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
	}

	public boolean method_25421() {
		return true;
	}
}
