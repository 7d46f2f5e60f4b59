/*
 * Stand-in for Fabric API's HUD element registry: the game's own layers (with no content here) and
 * the attached elements, drawn in order by the stand-in game while a world is loaded.
 */
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final List<class_2960> IDS = new ArrayList<>(List.of(VanillaHudElements.MISC_OVERLAYS, VanillaHudElements.CHAT));
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((c, t) -> { }, (c, t) -> { }));

    /**
     * Fabric API also offers attachElementBefore, addFirst, addLast, replaceElement and
     * removeElement; only this one exists here.
     */
    public static void attachElementAfter(class_2960 anchor, class_2960 id, HudElement element) {
        int index = IDS.indexOf(anchor);
        if (index < 0) throw new IllegalArgumentException("No HUD element " + anchor);
        IDS.add(index + 1, id);
        ELEMENTS.add(index + 1, element);
    }

    /** Stand-in only: called by the game to draw the HUD. */
    public static void render(class_332 context, class_9779 tickCounter) {
        for (HudElement element : ELEMENTS) element.render(context, tickCounter);
    }
}
