/*
 * An image placed in a scrolling panel.
 */
package unnamed;

public final class ImageLine {
	public int imageId;
	public int x;
	public int y;
	public int anchor;
	public int height;
	public boolean stacked;

	/**
	 * Every field but height is set from the arguments; height starts at 0 until assigned
	 * elsewhere.
	 */
	public ImageLine(int imageId, int x, int y, int anchor, boolean stacked) {
		this.imageId = imageId;
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		this.stacked = stacked;
	}
}
