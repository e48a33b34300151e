/*
 * The game's data, read from /data/game at start. Lines: "g" an image (frame width, height, then
 * one colour per frame: placeholder art), "r" a region of an image (image, x, y, width, height),
 * "a" an animal's animation (name, shop price, image: every frame of it), "f" a farm item (id,
 * price), "c" a creature (kind, minutes to grow).
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class GameData {
	public static Widget[] regions;
	public static Image[] images;
	public static AnimationSprite[] animations;
	private static final Hashtable items = new Hashtable();
	private static final Hashtable creatures = new Hashtable();

	public static ItemInfo getItem(int id) {
		return (ItemInfo) items.get(new Integer(id));
	}

	public static CreatureInfo getCreature(int kind) {
		return (CreatureInfo) creatures.get(new Integer(kind));
	}

	public static void load() {
		String[] lines = Loader.getInstance().readLines("/data/game");
		Vector imageList = new Vector();
		Vector regionList = new Vector();
		Vector animationList = new Vector();
		for (int i = 0; i < lines.length; i++) {
			int[] n = numbers(lines[i]);
			char tag = lines[i].length() > 0 ? lines[i].charAt(0) : '#';
			if (tag == 'g') {
				int[] colors = new int[n.length - 2];
				System.arraycopy(n, 2, colors, 0, colors.length);
				imageList.addElement(Resources.blocks(n[0], n[1], colors, false));
			} else if (tag == 'r') {
				regionList.addElement(new Widget(n[0], n[1], n[2], n[3], n[4]));
			} else if (tag == 'a') {
				TileSet sheet = (TileSet) imageList.elementAt(n[2]);
				AnimationSprite a = new AnimationSprite();
				a.name = fields(lines[i])[1];
				a.sizes[0] = (short) n[1];
				a.sheetIndex = (short) n[2];
				a.frames = new short[sheet.tileCount];
				for (int f = 0; f < a.frames.length; f++) {
					a.frames[f] = (short) regionList.size();
					regionList.addElement(new Widget(n[2], f * sheet.width, 0, sheet.width, sheet.height));
				}
				animationList.addElement(a);
			} else if (tag == 'f') {
				ItemInfo item = new ItemInfo();
				item.prices = new int[] { n[1] };
				items.put(new Integer(n[0]), item);
			} else if (tag == 'c') {
				CreatureInfo creature = new CreatureInfo();
				creature.growMinutes = n[1];
				creatures.put(new Integer(n[0]), creature);
			}
		}
		images = new Image[imageList.size()];
		for (int i = 0; i < images.length; i++) {
			images[i] = ((TileSet) imageList.elementAt(i)).image;
		}
		regions = new Widget[regionList.size()];
		regionList.copyInto(regions);
		animations = new AnimationSprite[animationList.size()];
		animationList.copyInto(animations);
	}

	/** The comma-separated fields of a line. */
	static String[] fields(String line) {
		Vector v = new Vector();
		int start = 0;
		for (int end; (end = line.indexOf(',', start)) != -1; start = end + 1) {
			v.addElement(line.substring(start, end).trim());
		}
		v.addElement(line.substring(start).trim());
		String[] out = new String[v.size()];
		v.copyInto(out);
		return out;
	}

	/** The fields after the first as numbers (hex with 0x), 0 for a word. */
	static int[] numbers(String line) {
		String[] f = fields(line);
		int[] n = new int[f.length - 1];
		for (int i = 1; i < f.length; i++) {
			try {
				n[i - 1] = f[i].startsWith("0x") ? Integer.parseInt(f[i].substring(2), 16) : Integer.parseInt(f[i]);
			} catch (NumberFormatException e) {
				n[i - 1] = 0;
			}
		}
		return n;
	}
}
