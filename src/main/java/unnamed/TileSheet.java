/*
 * The tiles image of the houses, with the id the server knows it by.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TileSheet {
	public short id;
	public Image image;
}
