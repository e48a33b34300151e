/*
 * The area being shown: its tiles and cells, the items standing on it and the pets on it, and
 * what the farm draws. paint draws tiles, items by their y, then pets, through the camera.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class Board {
	public static short[] tiles;
	/** What each tile holds: 39 free floor, 21 door, others taken. */
	public static byte[] cells = new byte[1024];
	public static byte width;
	public static short height;
	/** Index in pets of the pet whose name shows, -1 for none. */
	public static int hoverIndex = -1;
	public static Vector items = new Vector();
	public static Vector pets = new Vector();
	public static TileSet tileSet;
	public static Image[] buildingImages;
	public static Image markerImage;
	public static int markerState;
	/** The creature tapped on the farm. */
	public static Actor selected;

	/** Takes the list as the items to draw and puts them in drawing order. */
	public static void setItems(Vector v) {
		items = v;
		refreshItems(v);
	}

	/** Sorts the items by y, so that the lower ones are drawn over the higher. */
	public static void refreshItems(Vector v) {
		for (int i = 1; i < v.size(); i++) {
			Object o = v.elementAt(i);
			int j = i;
			while (j > 0 && ((BoardItem) v.elementAt(j - 1)).y > ((BoardItem) o).y) {
				v.setElementAt(v.elementAt(j - 1), j);
				j--;
			}
			v.setElementAt(o, j);
		}
	}

	public static void place(Pet p) {
		if (!pets.contains(p)) {
			pets.addElement(p);
			p.refresh();
		}
	}

	/** Places the pet and shows its name: it is the one the player moves. */
	public static void occupy(Pet p) {
		place(p);
		hoverIndex = pets.indexOf(p);
	}

	public static Avatar findAvatar(int playerId) {
		for (int i = 0; i < pets.size(); i++) {
			if (((Pet) pets.elementAt(i)).playerId == playerId) {
				return (Avatar) pets.elementAt(i);
			}
		}
		return null;
	}

	public static void paint(Graphics g) {
		g.translate(-Camera.x, -Camera.y);
		if (tiles != null) {
			for (int i = 0; i < tiles.length; i++) {
				tileSet.drawFrame(tiles[i], i % width * 24, i / width * 24, 0, 0, g);
			}
		}
		for (int i = 0; i < items.size(); i++) {
			BoardItem item = (BoardItem) items.elementAt(i);
			ItemType type = ItemList.typeOf(item.typeId);
			ItemList.widgets[type.widgetIndex].paint(g, item.x + type.offsetX, item.y + type.offsetY, 0);
		}
		for (int i = 0; i < pets.size(); i++) {
			Pet p = (Pet) pets.elementAt(i);
			p.paint(g, i == hoverIndex, p.playerId == GameMidlet.mainPet.playerId ? 0 : p.ownerId);
		}
		g.translate(Camera.x, Camera.y);
	}
}
