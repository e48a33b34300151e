/*
 * A screen drawn over the one that was current when it opened; close goes back to that screen.
 * Keys 2 and 8 move selectedIndex through the panel's size() rows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

public class BasePanel extends Metrics {
	public Metrics previous;
	public int selectedIndex;

	/** A panel that the panel over it goes back to keeps its own previous screen. */
	public void open() {
		if (GameApp.currentScreen != this && !(GameApp.currentScreen instanceof BasePanel && ((BasePanel) GameApp.currentScreen).previous == this)) {
			previous = GameApp.currentScreen;
		}
		super.open();
	}

	public void close() {
		previous.open();
	}

	int size() {
		return 0;
	}

	public void update() {
		updateScroll();
	}

	public void updateScroll() {
		if (GameApp.isKeyPressed(2) && selectedIndex > 0) {
			selectedIndex--;
		} else if (GameApp.isKeyPressed(8) && selectedIndex < size() - 1) {
			selectedIndex++;
		}
	}

	public void draw(Graphics g) {
		previous.draw(g);
		// The screen under may leave its translation (the help panel does).
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		paint(g);
	}
}
