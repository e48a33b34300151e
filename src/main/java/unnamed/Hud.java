/*
 * The head-up display: the top bar with the area's name and the player's money, and the last
 * chat lines above the soft keys, each shown for a while.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

public final class Hud {
	public int coins;
	public int gold;
	private String area = "";
	/** Chat lines, and the frame each arrived in. */
	private final Vector chat = new Vector();
	private final Vector arrived = new Vector();
	private int frame;

	/** Area numbers start at 68, in the order of UiTexts.areaNames. */
	public void setArea(int id) {
		area = UiTexts.areaNames[id - 68];
	}

	public void addChat(String line) {
		chat.addElement(line);
		arrived.addElement(new Integer(frame));
		if (chat.size() > 3) {
			forget();
		}
	}

	/** Forgets chat lines older than 100 frames. */
	public void update() {
		frame++;
		while (chat.size() > 0 && frame - ((Integer) arrived.elementAt(0)).intValue() > 100) {
			forget();
		}
	}

	private void forget() {
		chat.removeElementAt(0);
		arrived.removeElementAt(0);
	}

	public void paint(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		int y = GameApp.screenHeight - Metrics.softKeyHeight - 14 * chat.size();
		for (int i = 0; i < chat.size(); i++) {
			TextRenderer.smallFont.drawString(g, (String) chat.elementAt(i), 2, y + i * 14, 0);
		}
		g.translate(tx, ty);
	}

	public void paintTop(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		Layout.fillRect(0, 0, GameApp.screenWidth, 14, Layout.colors[0], g);
		TextRenderer.labelFont.drawString(g, area, 2, 1, 0);
		TextRenderer.labelFont.drawString(g, GameApp.formatPrice(coins, 0) + " " + GameApp.formatPrice(gold, 1),
				GameApp.screenWidth - 2, 1, 1);
		g.translate(tx, ty);
	}
}
