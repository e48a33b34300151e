/*
 * Another player's pet: a friend in the friends list, or a visitor in a house, with the place it
 * stood at when the house loaded.
 */
package unnamed;

public class Item extends Pet {
	public int savedX;
	public int savedY;

	public Item(int id, int ownerId, String name, int area) {
		this.id = id;
		this.ownerId = ownerId;
		this.playerId = ownerId;
		this.name = name;
		this.area = (byte) area;
	}
}
