/*
 * A map element drawn by type: negative types select a decoration painter, and other values index
 * Board.buildingImages. paint first skips decorations that lie horizontally outside the camera
 * span and then dispatches. Several decorations draw a second layer only while shared state allows
 * it, such as a Walker.slotsUnlocked flag or a counter above zero. Buildings do their own
 * visibility check.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameApp;
import main.GameMidlet;

public class MapObject extends MapItem {
	/**
	 * Horizontal extent used for culling; decorations treat posX as their centre, and buildings
	 * treat it as their left edge.
	 */
	public short width;
	public int type;

	// negative types are decorations, the others index the building images
	public MapObject(int type, int x, int y, int w) {
		this.type = type;
		posX = x;
		posY = y;
		width = (short) w;
	}

	/**
	 * Puts the object at 10000, 10000 whatever x and y are; type stays 0, which paint treats as a
	 * building.
	 */
	public MapObject(int x, int y) {
		this.posX = 10000;
		this.posY = 10000;
	}

	public MapObject() {
	}

	public void paint(Graphics g) {
		if (this.type < 0 && (posX + width / 2 < Camera.x || posX - width / 2 > Camera.x + GameApp.screenWidth))
			return;
		switch (type) {
		case -8:
			paintRubbish(g, posX, posY);
			break;
		case -7:
			paintCockroach(g, posX, posY);
			break;
		case -6:
			paintGrass(g, posX, posY);
			break;
		case -3:
			paintRiver(g);
			break;
		case -2:
			paintStar(g, posX, posY);
			break;
		case -5:
		case -4:
			paintTree(g, posX, posY, type);
			break;

		default:
			paintBuilding(g);
		}

	}

	private void paintStar(Graphics g, int x, int y) {
		if (Resources.starState != -1)
			Resources.starSprite.drawFrame(Resources.starFrame, x, y, GameMidlet.player.transform == Actor.MIRROR ? Actor.MIRROR : 0, 3, g);
	}

	private void paintRiver(Graphics g) {
		// Anchor 40 is Graphics.BOTTOM | Graphics.RIGHT, so posX, posY is the river image's
		// bottom-right corner.
		g.drawImage(Resources.riverImage, posX, posY, 40);
	}

	private void paintGrass(Graphics g, int x, int y) {
		Resources.grassSprite.drawFrame(0, x, y, 0, 3, g);
		if (Walker.slotsUnlocked[3])
			Resources.grassSprite.drawFrame(1, x, y, 0, 3, g);
	}

	private void paintRubbish(Graphics g, int x, int y) {
		g.drawImage(Resources.rubbishImages[0], x, y, 3);
		if (RubbishInfo.count > 0)
			g.drawImage(Resources.rubbishImages[1], x, y, 3);
	}

	private void paintCockroach(Graphics g, int x, int y) {
		Resources.cockroachSprite.drawFrame(0, x, y, 0, 3, g);
		if (CockroachInfo.count > 0)
			Resources.cockroachSprite.drawFrame(1, x, y, 0, 3, g);
	}

	private void paintTree(Graphics g, int x, int y, int type) {
		Resources.treeSprite.drawFrame(0, x, y, 0, 3, g);
		// Type -4 adds frame 1 once slot 1 is unlocked, and type -5 adds frame 2 once slot 2 is
		// unlocked.
		if (type == -4) {
			if (Walker.slotsUnlocked[1]) {
				Resources.treeSprite.drawFrame(1, x, y, 0, 3, g);
			}
		} else {
			if (Walker.slotsUnlocked[2]) {
				Resources.treeSprite.drawFrame(2, x, y, 0, 3, g);
			}
		}
	}

	public void paintBuilding(Graphics g) {
		if (posX + width < Camera.x || posX > Camera.x + GameApp.screenWidth)
			return;
		// Anchor 36 is Graphics.BOTTOM | Graphics.LEFT, and the image is drawn 2 px below posY.
		g.drawImage(Board.buildingImages[type], posX, posY + 2, 36);
		// Type 12 shows Cache.count above itself, and type 2 shows the marker while
		// Board.markerState is 1.
		if (type == 12)
			TextRenderer.smallFont.drawString(g, Cache.count + "", posX + 10, posY - 30, 2);
		else if (Board.markerState == 1 && type == 2)
			g.drawImage(Board.markerImage, posX + 11, posY - 30, 3);

	}

}
