/*
 * Frame-rate reduction settings and the presets that fill them. setProfile copies one preset's
 * values into the fields and records its id, while PROFILE_CUSTOM only records the id and keeps
 * whatever values are present. correctProfile rebuilds the recorded preset in a fresh object,
 * compares the two field by field and drops to PROFILE_CUSTOM when a compared value differs, so
 * the stored id stays accurate after a value is edited. The no-argument constructor applies
 * PROFILE_VANILLA, whose values depend on a client option read at that moment.
 */
package ralveren.fpsreducer.config;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_9927;

public class Profile {

    public int waitingTime;
    public int idleFps;
    public int guiScreenFps;
    public int noActFps;
    public int noActTime;
    public int detectMoving;
    public static final int DETECTMOVING_OFF = 0;
    public static final int DETECTMOVING_RIDING_FLYING = 1;
    public static final int DETECTMOVING_ON = 2;
    public boolean ignoreHoldButton;
    public boolean reducingInGameMenu;
    public boolean reducingInBackground;
    public boolean suppressSound;
    public int suppressedVolume;
    /**
     * Only the MODEST, ECO, COOL1 and COOL2 presets assign this field; PROFILE_VANILLA and
     * PROFILE_CUSTOM leave its current value.
     */
    public boolean hudEnabled = false;

    public int profile;
    public static final int PROFILE_CUSTOM = 0;
    public static final int PROFILE_MODEST = 1;
    public static final int PROFILE_ECO = 2;
    public static final int PROFILE_COOL1 = 3;
    public static final int PROFILE_COOL2 = 4;
    public static final int PROFILE_VANILLA = 5;

    /**
     * Subclasses such as Config run this first, so building one reads the game client's options
     * through class_310.method_1551().
     */
    public Profile() {
        this.setProfile(PROFILE_VANILLA);
    }
    public Profile(int prof) {
        this.setProfile(prof);
    }

    public void setProfile(int prof) {
        switch(prof){
            case PROFILE_CUSTOM:
                this.profile = PROFILE_CUSTOM;
                break;
            case PROFILE_MODEST:
                this.waitingTime = 0;
                this.idleFps = 10;
                this.guiScreenFps = 0;
                this.noActFps = 0;
                this.noActTime = 500;
                this.detectMoving = DETECTMOVING_RIDING_FLYING;
                this.ignoreHoldButton = false;
                this.reducingInGameMenu = true;
                this.reducingInBackground = true;
                this.suppressSound = true;
                this.suppressedVolume = 20;
                this.hudEnabled = false;

                this.profile = PROFILE_MODEST;
                break;
            case PROFILE_ECO:
                this.waitingTime = 600;
                this.idleFps = 10;
                this.guiScreenFps = 0;
                this.noActFps = 0;
                this.noActTime = 500;
                this.detectMoving = DETECTMOVING_RIDING_FLYING;
                this.ignoreHoldButton = false;
                this.reducingInGameMenu = true;
                this.reducingInBackground = true;
                this.suppressSound = true;
                this.suppressedVolume = 20;
                this.hudEnabled = true;

                this.profile = PROFILE_ECO;
                break;
            case PROFILE_COOL1:
                this.waitingTime = 600;
                this.idleFps = 10;
                this.guiScreenFps = 60;
                this.noActFps = 60;
                this.noActTime = 500;
                this.detectMoving = DETECTMOVING_RIDING_FLYING;
                this.ignoreHoldButton = false;
                this.reducingInGameMenu = true;
                this.reducingInBackground = true;
                this.suppressSound = true;
                this.suppressedVolume = 20;
                this.hudEnabled = true;

                this.profile = PROFILE_COOL1;
                break;
            case PROFILE_COOL2:
                this.waitingTime = 600;
                this.idleFps = 10;
                this.guiScreenFps = 30;
                this.noActFps = 30;
                this.noActTime = 500;
                this.detectMoving = DETECTMOVING_RIDING_FLYING;
                this.ignoreHoldButton = false;
                this.reducingInGameMenu = true;
                this.reducingInBackground = true;
                this.suppressSound = true;
                this.suppressedVolume = 20;
                this.hudEnabled = true;

                this.profile = PROFILE_COOL2;
                break;
            case PROFILE_VANILLA:
                final class_310 mc = class_310.method_1551();
                final class_315 opt = mc.field_1690;
                // When the options object is still null, or the value from method_61970 does not
                // equal class_9927.field_52743, the else branch applies. It sets waitingTime 600
                // and noActFps 30 instead of 0 and 0.
                if (opt != null && opt.method_61970().method_41753() == class_9927.field_52743) {
                    this.waitingTime = 0;
                    this.idleFps = 10;
                    this.guiScreenFps = 0;
                    this.noActFps = 0;
                    this.noActTime = 60000;
                } else {
                    this.waitingTime = 600;
                    this.idleFps = 10;
                    this.guiScreenFps = 0;
                    this.noActFps = 30;
                    this.noActTime = 60000;
                }
                this.detectMoving = DETECTMOVING_RIDING_FLYING;
                this.ignoreHoldButton = false;
                this.reducingInGameMenu = true;
                this.reducingInBackground = true;
                this.suppressSound = true;
                this.suppressedVolume = 20;

                this.profile = PROFILE_VANILLA;
                break;
            // An unknown id changes nothing, not even profile.
            default:
                break;
        }
    }
    /**
     * The reference is built through Profile(int), so a VANILLA comparison re-reads the current
     * client option, and a change to that option alone can make the values differ. hudEnabled is
     * not among the compared fields, so changing only it keeps the preset id.
     */
    private boolean compareToProfile() {
        final Profile comparedProfile = new Profile(this.profile);

        if(this.waitingTime != comparedProfile.waitingTime) {
            return false;
        }
        if(this.idleFps != comparedProfile.idleFps) {
            return false;
        }
        if(this.guiScreenFps != comparedProfile.guiScreenFps) {
            return false;
        }
        if(this.noActFps != comparedProfile.noActFps) {
            return false;
        }
        if(this.noActTime != comparedProfile.noActTime) {
            return false;
        }
        if(this.detectMoving != comparedProfile.detectMoving) {
            return false;
        }
        if(this.ignoreHoldButton != comparedProfile.ignoreHoldButton) {
            return false;
        }
        if(this.reducingInBackground != comparedProfile.reducingInBackground) {
            return false;
        }
        if(this.reducingInGameMenu != comparedProfile.reducingInGameMenu) {
            return false;
        }
        if(this.suppressSound != comparedProfile.suppressSound) {
            return false;
        }
        if(this.suppressedVolume != comparedProfile.suppressedVolume) {
            return false;
        }
        // For every known preset the reference carries the same id. This check can fail only when
        // profile held an id that setProfile does not recognise, since the reference then keeps
        // profile 0.
        if(this.profile != comparedProfile.profile) {
            return false;
        }

        return true;
    }
    /**
     * Example: on PROFILE_ECO with idleFps raised from 10 to 20, the comparison fails on idleFps.
     * The id becomes PROFILE_CUSTOM and idleFps stays 20. A profile that is already CUSTOM is
     * never checked.
     */
    public void correctProfile() {
        if(this.profile != PROFILE_CUSTOM && !this.compareToProfile()) {
            this.setProfile(PROFILE_CUSTOM);
        }
    }
}
