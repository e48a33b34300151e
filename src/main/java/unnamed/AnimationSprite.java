/*
 * Holds one animation's frame list and metadata; drawFrame draws frame i by looking up its region
 * in GameData and drawing that part of the region's image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimationSprite {
	public String name;
	public short sheetIndex;
	public short originX;
	public short originY;
	public short[] frames;
	public short loops;

	public short delay;
	public short[] sizes = new short[2];
	public String label;
	public byte[] extraData;

	public final void drawFrame(Graphics gr, int i, int x, int y, int anchor) {
		Widget t = GameData.regions[frames[i]];
		gr.drawRegion(GameData.images[t.imageIndex], t.x, t.y, t.width, t.height, 0, x, y, anchor);
	}

}
