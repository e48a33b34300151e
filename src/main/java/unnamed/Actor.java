/*
 * Something on the farm that moves: it walks from startX, startY, faces by its Sprite transform,
 * and shows a ring at its feet while it is the selected one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Actor extends MapItem {
	public static final byte MIRROR = 2;
	public int id;
	public int direction;
	public int frame;
	public int speed;
	public int baseSpeed;
	public int startX;
	public int startY;
	/** Frames since the actor last stopped. */
	public int moveTime;
	public byte state;
	public byte transform;

	public void setPosition(int x, int y) {
		posX = startX = x;
		posY = startY = y;
	}

	public void paint(Graphics g) {
		if (Board.selected == this) {
			g.setColor(0xFFFF00);
			g.drawArc(posX - 12, posY - 4, 24, 8, 0, 360);
		}
	}

	/** Counts the frame, and gets back up to its own speed after a stop. */
	public void tick() {
		moveTime++;
		if (speed < baseSpeed) {
			speed++;
		}
	}

	/** Whether the point dx, dy from the start lies off the board. */
	public boolean isBlocked(int dx, int dy) {
		int x = startX + dx;
		int y = startY + dy;
		return x < 0 || y < 0 || x >= Board.width * 24 || y >= Board.height * 24;
	}
}
