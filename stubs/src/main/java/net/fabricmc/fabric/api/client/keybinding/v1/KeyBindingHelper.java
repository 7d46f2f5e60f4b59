/* Stand-in for Fabric API's key binding registration. */
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /** Stand-in only: the registered bindings, which the game's keyboard updates. */
    public static final List<class_304> MOD_KEYS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // No duplicate check here, unlike Fabric API, which rejects a repeated id.
        MOD_KEYS.add(keyBinding);
        return keyBinding;
    }
}
