/*
 * Groups buttons so that at most one shows as pressed. add() hands each button a reference to this
 * group through setSelectButtons.
 */
package ralveren.fpsreducer.gui.components;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of buttons of which one at most shows as selected: pressing one clears the others.
 */
public class SelectButtons {
    private final List<TexturedButtonEx> buttons = new ArrayList<>();

    public TexturedButtonEx add(TexturedButtonEx button) {
        button.setSelectButtons(this);
        this.buttons.add(button);
        return button;
    }

    public void resetOthers(TexturedButtonEx selected) {
        for (TexturedButtonEx button : this.buttons) {
            if (button != selected) button.setPressed(false);
        }
    }

    /**
     * A null selected matches no button, so every button in the group is unpressed.
     */
    public void resetAll() {
        resetOthers(null);
    }
}
