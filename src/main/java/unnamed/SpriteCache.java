/*
 * Avatar images, made when first drawn (placeholder art: one colour per look) and kept until
 * unload.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class SpriteCache {
	private final Hashtable images = new Hashtable();

	public Image get(int look) {
		Integer key = new Integer(look);
		Image image = (Image) images.get(key);
		if (image == null) {
			image = Resources.blocks(14, 22, new int[] { 0xFF000000 | (0x3060C0 + look * 0x5A3711) & 0xFFFFFF }, false).image;
			images.put(key, image);
		}
		return image;
	}

	public void unload() {
		images.clear();
	}
}
