/*
 * A sprite sheet of equal frames, numbered left to right, then down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileSet {
	public final Image image;
	public final int width;
	public final int height;
	public final int tileCount;

	public TileSet(Image image, int width, int height) {
		this.image = image;
		this.width = width;
		this.height = height;
		this.tileCount = image.getWidth() / width * (image.getHeight() / height);
	}

	/** Draws the frame with a Sprite transform at a Graphics anchor. */
	public void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
		int columns = image.getWidth() / width;
		g.drawRegion(image, frame % columns * width, frame / columns * height, width, height, transform, x, y, anchor);
	}
}
