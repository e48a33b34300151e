/*
 * A piece of furniture in a house, at pixel x, y (its tile's corner). payment is how it is paid
 * for: 1 in xu, 2 in lượng, 0 when it is already paid for.
 */
package unnamed;

public final class BoardItem {
	public int payment;
	public int x;
	public int y;
	public short typeId;

	public BoardItem(int payment, int x, int y, int state, short typeId) {
		this.payment = payment;
		this.x = x;
		this.y = y;
		this.typeId = typeId;
	}
}
