/*
 * What the client keeps between screens: the game menu's soft key, the avatar images, the
 * pointer image, the server request held back until the tile sheet is ready, and the farm's
 * counter shown over building 12.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.GameMidlet;

public final class Cache {
	private static Cache instance;
	public static Image cursor;
	/** Id of the request the server holds until the client asks for it, -1 for none. */
	public static int pendingRequest = -1;
	public static int count;

	/** The idle left soft key: it opens the game menu. */
	public final Button defaultCommand = new Button("Trò chơi", new GameMenuAction(0));
	public final Assets assets = new Assets();

	public static Cache getInstance() {
		if (instance == null) {
			instance = new Cache();
			cursor = Resources.blocks(9, 9, new int[] { 0xFFFF00 }, false).image;
		}
		return instance;
	}

	/** Takes every item off the board, so that an area's items can be put on anew. */
	public void reset() {
		Board.items.removeAllElements();
	}

	/** Takes everyone but the local player off the board on entering an area. */
	public void resetArea() {
		Board.pets.removeAllElements();
		Board.place(GameMidlet.mainPet);
		Board.hoverIndex = -1;
		Board.selected = null;
	}
}
