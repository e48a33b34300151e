/*
 * Button whose paint draws frame iconIndex of the board's tile set, one pixel right of and one pixel
 * below the given position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class IndexedButton extends Button {

    private final int iconIndex;

    IndexedButton(HouseEditScreen screen, String label, Action action, int iconIndex) {
        super(label, action);
        this.iconIndex = iconIndex;
    }

    public final void paint(Graphics graphics, int x, int y) {
        Board.tileSet.drawFrame(this.iconIndex, x + 1, y + 1, 0, 3, graphics);
    }
}
