/*
 * The farm's sprites and images. Placeholder art, made in code: each frame is a flat colour, and
 * a frame drawn as an extra layer is a smaller square in the middle, so that a layer can be seen.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Resources {
	/** -1 hides the star. */
	public static int starState;
	public static int starFrame;
	public static TileSet starSprite;
	public static TileSet grassSprite;
	public static TileSet cockroachSprite;
	public static TileSet treeSprite;
	public static TileSet statusIcons;
	public static TileSet itemIcons;
	/** The help panel's icon rows: half a text line high. */
	public static TileSet rowIcons;
	/** By creature kind less 50, then by growth stage. */
	public static TileSet[][] creatureSprites;
	public static Image riverImage;
	public static Image[] rubbishImages;

	public static void load() {
		starSprite = blocks(12, 12, new int[] { 0xFFE040, 0xFFA000 }, false);
		grassSprite = blocks(24, 16, new int[] { 0x40A040, 0xC0E040 }, true);
		cockroachSprite = blocks(12, 8, new int[] { 0x603010, 0xE02020 }, true);
		treeSprite = blocks(32, 48, new int[] { 0x206020, 0xE04040, 0xE0A020 }, true);
		statusIcons = blocks(10, 10, new int[] { 0xFF4040, 0x4080FF }, false);
		itemIcons = blocks(16, 16, new int[] { 0x806040, 0x40C0C0, 0xC0C040, 0xFF80C0, 0xFFFFFF, 0x8080FF }, false);
		rowIcons = blocks(7, 7, new int[] { 0x806040, 0x40C0C0, 0xC0C040, 0xFF80C0 }, false);
		creatureSprites = new TileSet[4][3];
		for (int kind = 0; kind < 4; kind++) {
			int c = 0xE0E0E0 - kind * 0x302010;
			for (int stage = 0; stage < 3; stage++) {
				creatureSprites[kind][stage] = blocks(12 + stage * 6, 10 + stage * 5, new int[] { c, c - 0x202020, c - 0x404000, c - 0x400040 }, false);
			}
		}
		riverImage = blocks(96, 24, new int[] { 0x3070E0 }, false).image;
		rubbishImages = new Image[] { blocks(16, 12, new int[] { 0x808080 }, false).image, blocks(8, 6, new int[] { 0xE0E0A0 }, false).image };
		Board.buildingImages = new Image[13];
		for (int i = 0; i < 13; i++) {
			Board.buildingImages[i] = blocks(40, 36, new int[] { 0x804020 + i * 0x0C0A08 }, false).image;
		}
		Board.markerImage = blocks(10, 10, new int[] { 0xFF2020 }, false).image;
	}

	/** One frame w by h per colour, side by side; with inset, every frame but the first is a centred square. */
	public static TileSet blocks(int w, int h, int[] colors, boolean inset) {
		int[] rgb = new int[w * colors.length * h];
		for (int f = 0; f < colors.length; f++) {
			boolean small = inset && f > 0;
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					boolean in = !small || (x >= w / 4 && x < w * 3 / 4 && y >= h / 4 && y < h * 3 / 4);
					boolean edge = x == 0 || y == 0 || x == w - 1 || y == h - 1;
					rgb[y * w * colors.length + f * w + x] = in ? 0xFF000000 | (edge && !small ? colors[f] >> 1 & 0x7F7F7F : colors[f]) : 0;
				}
			}
		}
		return new TileSet(Image.createRGBImage(rgb, w * colors.length, h, true), w, h);
	}
}
