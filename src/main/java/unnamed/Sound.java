/*
 * The music player.
 */
package unnamed;

import javax.microedition.media.Player;

public final class Sound {
	static Player player;

	/**
	 * Closes and clears the player, so a second call does nothing.
	 */
	public static void stop() {
		if (player != null) {
			player.close();
			player = null;
		}
	}
}
