/*
 * Button whose paint hands drawing to a wrapped Widget, passing the position and a fixed value of
 * 3.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class WidgetButton extends Button {

    private final Widget widget;

    WidgetButton(HouseEditScreen screen, String label, Action action, Widget widget) {
        super(label, action);
        this.widget = widget;
    }

    public final void paint(Graphics graphics, int x, int y) {
        this.widget.paint(graphics, x, y, 3);
    }
}
