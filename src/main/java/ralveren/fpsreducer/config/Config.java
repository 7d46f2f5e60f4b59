/*
 * Holds the mod's global settings on top of the frame-rate fields inherited from Profile: HUD
 * placement over eight reference slots, scale, colours, text prefixes, CPU usage options and
 * logging. Colours are stored as hex strings and as transient integers. update() turns the strings
 * into integers and points curHudPos at the chosen slot, and prepareSave() writes the integers
 * back as strings. One shared instance lives in CURRENT and is swapped by setInstance.
 */
package ralveren.fpsreducer.config;

import ralveren.fpsreducer.gui.HudPos;
import ralveren.fpsreducer.util.Logger;

import net.minecraft.class_9848;

public class Config extends Profile {

    /**
     * Shared instance read by the rest of the mod. After setInstance replaces it, anything still
     * holding the old object keeps seeing the old values.
     */
    public static Config CURRENT = new Config();

    public boolean enableFpsReducer;

    private int hudReferencePos;
    public HudPos[] hudPos = new HudPos[9]; // 1-8
    public double hudScale;
    public int hudBehindChatBox;
    public static final int HUD_BEHIND_CHATBOX_KEEP = 0;
    public static final int HUD_BEHIND_CHATBOX_OFF = 1;
    public static final int HUD_BEHIND_CHATBOX_DODGE = 2;
    public int hudInfo;
    public static final int HUD_INFO_DISABLED = 0;
    public static final int HUD_INFO_FPS_CPU_LONG = 1;
    public static final int HUD_INFO_FPS_CPU_SHORT = 2;
    public static final int HUD_INFO_FPS_CPU_2LINES = 3;
    public static final int HUD_INFO_FPS_ONLY = 4;
    public static final int HUD_INFO_CPU_ONLY = 5;
    public static final int HUD_INFO_SIMPLE = 6;
    /**
     * Reference values for slots 1 to 8, filled once in the constructor and read by
     * resetHudOffsetsAndAlignments.
     */
    protected transient HudPos[] hudPosDefault = new HudPos[9];


    public transient HudPos curHudPos;


    public String hudColor;
    public String hudPreText = "FPS: ";
    public String hudReductionColor;
    public String hudReductionPreText = "ECO: ";
    public String hudGuiModeColor;
    public String hudGuiModePreText = "FPS: ";
    public String hudNoActModeColor;

    private final transient String COLOR_IDLE = "00f000";
    private final transient String COLOR_NORMAL = "f0f0f0";
    private final transient String COLOR_GUI = "b6ecff";
    private final transient String COLOR_NOACT = "ceffd4";

    public int cpuUsageType;
    public static final int CPU_USAGE_TYPE_ONE_CPU_BASIS = 0;
    public static final int CPU_USAGE_TYPE_ALL_CPU_BASIS = 1;
    public int cpuUsageThread;
    public static final int CPU_USAGE_THREAD_CLIENT_ONLY = 0;
    public static final int CPU_USAGE_THREAD_ALL = 1;
    public boolean allowOneFps;
    public transient boolean noWaitRecovery = true;
    public boolean debugLog;

    /**
     * Integer forms of the four colour strings, rebuilt by update() and read back by
     * prepareSave().
     */
    public transient int hudColorDec, hudReductionColorDec, hudGuiModeColorDec, hudNoActModeColorDec;

    public Config() {
        for(int i = 0; i < this.hudPos.length; i++) { this.hudPos[i] = new HudPos(i); }
        for(int i = 0; i < this.hudPosDefault.length; i++) { this.hudPosDefault[i] = new HudPos(i); }
        this.initHudPosDefaultValues();

        this.enableFpsReducer = true;
        this.hudReferencePos = 3;
        this.hudScale = 1;
        this.hudBehindChatBox = HUD_BEHIND_CHATBOX_DODGE;
        this.hudInfo = HUD_INFO_FPS_ONLY;
        // Slots 1 to 8 take copies of the defaults, while slot 0 keeps the plain HudPos made in
        // the first loop.
        for(int i = 0; i < 8; i++) {
            this.hudPos[i + 1] = this.hudPosDefault[i + 1].copy();
        }

        this.cpuUsageType = CPU_USAGE_TYPE_ONE_CPU_BASIS;
        this.cpuUsageThread = CPU_USAGE_THREAD_CLIENT_ONLY;
        this.allowOneFps = false;
        this.debugLog = false;

        this.hudColor = COLOR_NORMAL;
        this.hudReductionColor = COLOR_IDLE;
        this.hudGuiModeColor = COLOR_GUI;
        this.hudNoActModeColor = COLOR_NOACT;

        // Must run last so the colour integers and curHudPos match the values just set; with
        // hudReferencePos 3, curHudPos becomes hudPos[3].
        this.update();
    }

    public void update() {
        this.setHudReferencePos(this.hudReferencePos);
        // An unparsable string is logged and replaced by the built-in colour; for example "f0f0f0"
        // parses to 15790320. The result then goes through class_9848.method_61334 before it is
        // stored.
        this.hudColorDec = class_9848.method_61334(hexToDec(this.hudColor, hexToDec(COLOR_NORMAL)));
        this.hudReductionColorDec = class_9848.method_61334(hexToDec(this.hudReductionColor, hexToDec(COLOR_IDLE)));
        this.hudGuiModeColorDec = class_9848.method_61334(hexToDec(this.hudGuiModeColor, hexToDec(COLOR_GUI)));
        this.hudNoActModeColorDec = class_9848.method_61334(hexToDec(this.hudNoActModeColor, hexToDec(COLOR_NOACT)));
    }
    /**
     * Call before saving so the string fields match any colour integers changed since update().
     */
    public void prepareSave(){
        this.hudColor = decToHex(class_9848.method_61335(this.hudColorDec));
        this.hudReductionColor = decToHex(class_9848.method_61335(this.hudReductionColorDec));
        this.hudGuiModeColor = decToHex(class_9848.method_61335(this.hudGuiModeColorDec));
        this.hudNoActModeColor = decToHex(class_9848.method_61335(this.hudNoActModeColorDec));
    }

    protected void initHudPosDefaultValues() {
        this.hudPosDefault[1].setOffset(2, 2);
        this.hudPosDefault[2].setOffset(0, 2);
        this.hudPosDefault[3].setOffset(-2, 2);   // default reference position
        this.hudPosDefault[4].setOffset(-2, 0);
        this.hudPosDefault[5].setOffset(-2, -2);
        this.hudPosDefault[6].setOffset(0, -2);
        this.hudPosDefault[7].setOffset(2, -2);
        this.hudPosDefault[8].setOffset(2, 0);

        this.hudPosDefault[1].alignment = 0;
        this.hudPosDefault[2].alignment = 2;
        this.hudPosDefault[3].alignment = 1;
        this.hudPosDefault[4].alignment = 1;
        this.hudPosDefault[5].alignment = 1;
        this.hudPosDefault[6].alignment = 2;
        this.hudPosDefault[7].alignment = 0;
        this.hudPosDefault[8].alignment = 0;
    }

    public static void setInstance(Config newConf){
        CURRENT = newConf;
    }

    /**
     * loc must lie between 0 and 8, or indexing hudPos throws ArrayIndexOutOfBoundsException.
     * curHudPos refers to the array slot itself, so edits made through it change hudPos.
     */
    public void setHudReferencePos(int loc) {
        this.hudReferencePos = loc;
        this.curHudPos = this.hudPos[loc];
    }
    public int getHudReferencePos() {
        return this.hudReferencePos;
    }

    /**
     * Copies values rather than the default objects, so later edits to hudPos cannot alter
     * hudPosDefault. The result is saved straight away.
     */
    public void resetHudOffsetsAndAlignments() {
        for(int i = 0; i < 8; i++) {
            this.hudPos[i + 1].setOffset(this.hudPosDefault[i + 1].offsetX, this.hudPosDefault[i + 1].offsetY);
            this.hudPos[i + 1].alignment = this.hudPosDefault[i + 1].alignment;
        }
        ConfigManager.save();
    }

    private static int hexToDec( final String hexString ) {
        return hexToDec( hexString, 0 );
    }

    private static int hexToDec( final String hexString, final int defaultVal ) {
        try {
            // A null string also lands in the catch, since parseInt reports it as
            // NumberFormatException.
            return Integer.parseInt( hexString, 16 );
        } catch ( final NumberFormatException ne ) {
            Logger.error( "Parsing configuration error: " + hexString );
            return defaultVal;
        }
    }
    private static String decToHex( final int intValue ) {
        // Pads to at least six lowercase digits, so 255 becomes "0000ff". Values above 0xffffff,
        // or negative ones, give longer strings.
        return String.format( "%06x", intValue );
    }
}
