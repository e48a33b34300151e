/*
 * The base of every screen: three soft keys (left, middle on select, right), the per-frame update
 * and input, and the frame drawing: the board first, then the screen's own paint and its soft-key
 * bar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameApp;
import main.GameMidlet;

public class Metrics {
	public static int softKeyHeight = 18;

	public Button leftCommand;
	public Button middleCommand;
	public Button rightCommand;

	/** Moves the avatars toward their places. */
	public void update() {
		for (int i = 0; i < Board.pets.size(); i++) {
			((Avatar) Board.pets.elementAt(i)).step();
		}
	}

	/** A tap on the soft-key bar runs the key under it. */
	public void handleInput() {
		if (GameApp.pointerPressed && GameApp.touchY >= GameApp.screenHeight - softKeyHeight) {
			int third = GameApp.pointerX * 3 / GameApp.screenWidth;
			Dispatcher.getInstance().run(third == 0 ? leftCommand : third == 1 ? middleCommand : rightCommand);
		}
	}

	/** Soft keys run their command; the other keys are kept for this frame's update. */
	public void onKey(int keyCode) {
		Dispatcher.getInstance().dispatch(keyCode, this);
	}

	public void open() {
		GameApp.currentScreen = this;
		GameApp.refresh();
	}

	/** Keeps the local player in view. */
	public void updateAim() {
		Camera.lookAt(GameMidlet.mainPet.x, GameMidlet.mainPet.y);
	}

	/** The whole frame: the board, then this screen. */
	public void draw(Graphics g) {
		Board.paint(g);
		paint(g);
	}

	/** Draws the soft-key bar in screen space, whatever translation and clip are set. */
	public void paint(Graphics g) {
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		g.translate(-tx, -ty);
		g.setClip(0, 0, GameApp.screenWidth, GameApp.screenHeight);
		int y = GameApp.screenHeight - softKeyHeight;
		Layout.fillRect(0, y, GameApp.screenWidth, softKeyHeight, Layout.colors[0], g);
		if (leftCommand != null) {
			TextRenderer.labelFont.drawString(g, leftCommand.label, 2, y + 3, 0);
		}
		if (middleCommand != null) {
			TextRenderer.labelFont.drawString(g, middleCommand.label, GameApp.centerX, y + 3, 2);
		}
		if (rightCommand != null) {
			TextRenderer.labelFont.drawString(g, rightCommand.label, GameApp.screenWidth - 2, y + 3, 1);
		}
		g.translate(tx, ty);
	}
}
