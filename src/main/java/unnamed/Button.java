/*
 * A labelled entry of a soft key, menu or dialog, with the action it runs. paint draws the label;
 * the icon buttons draw their icon instead.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Button {
	public String label;
	public Action action;
	/** Frames since the button was created; animated icons pick their frame from it. */
	public int ticks;

	public Button(String label, Action action) {
		this.label = label;
		this.action = action;
	}

	public void update() {
		ticks++;
	}

	public void paint(Graphics g, int x, int y) {
		TextRenderer.labelFont.drawString(g, label, x, y, 0);
	}
}
