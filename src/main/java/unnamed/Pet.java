/*
 * A player's pet: the local player's own, or another player's. ownerId is the player who owns it
 * and playerId the player it stands for; area is the area it is in, -1 for none.
 */
package unnamed;

public class Pet extends Avatar {
	public static final int DIR_LEFT = 1;
	public int id;
	public int ownerId;
	public int playerId;
	public byte area = -1;

	/** Stops the walking animation where the pet stands. */
	public void pause() {
		frame = 0;
	}
}
