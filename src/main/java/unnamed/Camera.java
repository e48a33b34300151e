/*
 * The top-left board pixel on screen. It follows a point but never shows beyond the board; a board
 * smaller than the screen stays at 0.
 */
package unnamed;

import main.GameApp;
import main.GameMidlet;

public final class Camera {
	public static int x;
	public static int y;

	public static void lookAt(int px, int py) {
		x = Math.max(0, Math.min(Board.width * 24 - GameApp.screenWidth, px - GameApp.screenWidth / 2));
		y = Math.max(0, Math.min(Board.height * 24 - GameApp.screenHeight + Metrics.softKeyHeight, py - GameApp.centerY));
	}

	/** The mode is 70 plus the area number; every area's camera follows the player alike. */
	public static void setMode(int m) {
		lookAt(GameMidlet.mainPet.x, GameMidlet.mainPet.y);
	}
}
