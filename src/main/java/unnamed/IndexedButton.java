/*
 * Button whose paint draws the board painter's icon at iconIndex, one pixel right of and one pixel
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
        Board.painter.drawIcon(this.iconIndex, x + 1, y + 1, 0, 3, graphics);
    }
}
