/*
 * The server's replies to the house screen.
 */
package unnamed;

import java.util.Vector;

public interface HouseListener {
	void onServerReply(int command_id, int areaId, short tileMapID, Vector visitors);

	void saveTileMap(byte[] b);

	/**
	 * loadArea hands over a whole area in one call: the tiles with the row width, the items and
	 * the visitors.
	 */
	void loadArea(byte area, int owner, short[] tiles, byte width, Vector items, Vector visitors);

	void startEdit(byte area, short[] tiles, byte width);

	void setPrices(TextLine[] prices);

	void onPayResult(short status, String message);

	void removeSelectedItem();

	void showChoices(String[] items, byte[] ids, int[] prices);

	void showVisitorList();
}
