/*
 * Holds one mutable HUD anchor: its reference point, pixel offset and alignment. copy() gives a
 * separate instance with the same four values, so changing one does not change the other.
 */
package ralveren.fpsreducer.gui;

/**
 * One HUD reference point: its number (1-8, clockwise from top-left), the offset of the text from
 * it in screen pixels, and the text alignment (0 left, 1 right, 2 centre).
 */
public class HudPos {
    public int loc;
    public int offsetX;
    public int offsetY;
    public int alignment;

    /**
     * Offset and alignment start at 0, which means no offset and left alignment.
     */
    public HudPos(int loc) {
        this.loc = loc;
    }

    public HudPos copy() {
        HudPos pos = new HudPos(this.loc);
        pos.setOffset(this.offsetX, this.offsetY);
        pos.alignment = this.alignment;
        return pos;
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }
}
