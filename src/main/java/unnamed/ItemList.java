/*
 * The furniture catalog, read from /data/items at start: "w" lines are the widgets (image, x, y,
 * width, height), "i" lines the item types in id order (name, kind, cellKind, cost, currency,
 * widget, offsetX, offsetY, then the x, y tile offsets covered).
 */
package unnamed;

import java.util.Vector;

public final class ItemList {
	public static Vector items = new Vector();
	public static Widget[] widgets;

	public static ItemType typeOf(int id) {
		return (ItemType) items.elementAt(id);
	}

	public static void load() {
		String[] lines = Loader.getInstance().readLines("/data/items");
		Vector found = new Vector();
		items = new Vector();
		for (int i = 0; i < lines.length; i++) {
			int[] n = GameData.numbers(lines[i]);
			if (lines[i].startsWith("w,")) {
				found.addElement(new Widget(n[0], n[1], n[2], n[3], n[4]));
			} else if (lines[i].startsWith("i,")) {
				ItemType type = new ItemType();
				type.id = (short) items.size();
				type.name = GameData.fields(lines[i])[1];
				type.kind = n[1];
				type.cellKind = n[2];
				type.cost = n[3];
				type.currency = n[4];
				type.widgetIndex = n[5];
				type.offsetX = n[6];
				type.offsetY = n[7];
				for (int j = 8; j + 1 < n.length; j += 2) {
					type.placements.addElement(new Placement(n[j], n[j + 1]));
				}
				items.addElement(type);
			}
		}
		widgets = new Widget[found.size()];
		found.copyInto(widgets);
	}
}
