/*
 * A region of one of GameData's images.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Holds an index into GameData.images and a source rectangle; paint draws that region
 * untransformed at the given point and anchor.
 */
public final class Widget {
	public int imageIndex;
	public int x;
	public int y;
	public byte width;
	public byte height;

	public Widget(int imageIndex, int x, int y, int width, int height) {
		this.imageIndex = imageIndex;
		this.x = x;
		this.y = y;
		this.width = (byte) width;
		this.height = (byte) height;
	}

	public void paint(Graphics g, int x, int y, int anchor) {
		g.drawRegion(GameData.images[imageIndex], this.x, this.y, width, height, 0, x, y, anchor);
	}
}
