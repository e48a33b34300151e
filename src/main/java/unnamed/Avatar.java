/*
 * The figure of a pet on the board. It stands at x, y (its feet) and is drawn where it has got
 * to: each step takes it a quarter of the way there, and refresh puts it there at once.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Avatar {
	public int x;
	public int y;
	public int direction;
	public String name = "";
	/** Where the figure is drawn. */
	int drawX;
	int drawY;
	int frame;

	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void refresh() {
		drawX = x;
		drawY = y;
		frame = 0;
	}

	void step() {
		if (drawX != x || drawY != y) {
			drawX += (x - drawX) / 4 + (x > drawX ? 1 : x < drawX ? -1 : 0);
			drawY += (y - drawY) / 4 + (y > drawY ? 1 : y < drawY ? -1 : 0);
			frame++;
		}
	}

	void paint(Graphics g, boolean named, int look) {
		Image image = Cache.getInstance().assets.sprites.get(look);
		g.drawImage(image, drawX, drawY - (frame & 2) / 2, Graphics.BOTTOM | Graphics.HCENTER);
		if (named) {
			TextRenderer.smallFont.drawString(g, name, drawX, drawY - image.getHeight() - 14, 2);
		}
	}
}
