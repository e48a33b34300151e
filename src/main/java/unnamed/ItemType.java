/*
 * A kind of furniture. kind 0 is not sold, kind 2 stands against a wall; cellKind says what its
 * cells are marked with; placements are the tile offsets it covers.
 */
package unnamed;

import java.util.Vector;

public final class ItemType {
	public short id;
	public String name;
	public int kind;
	public int cellKind;
	public int cost;
	public int currency;
	public int widgetIndex;
	public int offsetX;
	public int offsetY;
	public Vector placements = new Vector();
}
