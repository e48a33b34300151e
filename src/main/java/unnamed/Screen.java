/*
 * Puts the board's view back in order after the house changes: clear drops the hover and sorts
 * the items again; reset also puts back the tiles kept when the editing began and hides the
 * item pointer.
 */
package unnamed;

import main.GameApp;

public final class Screen {

	public static void clear() {
		Board.hoverIndex = -1;
		Board.refreshItems(Board.items);
		GameApp.refresh();
	}

	public static void reset() {
		HouseEditScreen screen = HouseEditScreen.getInstance();
		short[] saved = HouseEditScreen.getSavedTiles(screen);
		if (saved != null) {
			System.arraycopy(saved, 0, Board.tiles, 0, saved.length);
			HouseEditScreen.clearSavedTiles(screen, null);
		}
		HouseEditScreen.setItemIndex(screen, -1);
		clear();
	}
}
