/*
 * A point: a tile offset an item covers, a pixel spot, or the tile an item is moved from.
 */
package unnamed;

public final class Placement {
	public int x;
	public int y;
	public int itemId;
	public int kind;
	public int variant;

	public Placement(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Placement(int x, int y, int itemId) {
		this(x, y);
		this.itemId = itemId;
	}
}
