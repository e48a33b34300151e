/*
 * The farm: its map objects and animals, sent by the server, drawn through the camera. Animals
 * move every frame; 4 and 6 look left and right; a tap on an animal selects it. The left soft key
 * opens the shop, the right one goes back to the houses area.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

public final class FarmScreen extends Metrics implements Action {
	private static FarmScreen instance;
	public Vector objects = new Vector();
	public Vector animals = new Vector();
	private int frames;

	public static FarmScreen getInstance() {
		if (instance == null) {
			instance = new FarmScreen();
		}
		return instance;
	}

	private FarmScreen() {
		leftCommand = new Button("Cửa hàng", this);
		rightCommand = new Button("Về nhà", new Action() {
			public void execute() {
				GameApp.hud.setArea(68);
				HouseEditScreen.getInstance().open();
				HouseEditScreen.getInstance().onEnterArea(0);
			}
		});
	}

	/** Leaves the house for the farm and asks the server for it. */
	public void enter() {
		Board.pets.removeAllElements();
		Cache.getInstance().reset();
		Board.tiles = null;
		Board.width = 16;
		Board.height = 7;
		GameApp.hud.setArea(68 + 5);
		objects = new Vector();
		animals = new Vector();
		open();
		GameServer.getInstance().requestFarm();
		GameApp.showLoading();
	}

	public void load(Vector objects, Vector animals) {
		this.objects = objects;
		this.animals = animals;
		GameApp.refresh();
	}

	/** Opens the shop: animals, then farm items. */
	public void execute() {
		Vector[] tabs = new Vector[2];
		ItemGridMenu menu = ItemGridMenu.getInstance();
		menu.open();
		for (int t = 0; t < 2; t++) {
			tabs[t] = new Vector();
			int n = t == 0 ? GameData.animations.length : 6;
			for (int i = 0; i < n; i++) {
				tabs[t].addElement(new ShopButton(t, i));
			}
		}
		menu.show(new String[] { "Vật nuôi", "Vật phẩm" }, tabs, null);
		for (int t = 0; t < 2; t++) {
			Vector copy = new Vector();
			for (int i = 0; i < tabs[t].size(); i++) {
				copy.addElement(tabs[t].elementAt(i));
			}
			menu.setFilteredItems(copy, t);
		}
	}

	public void update() {
		for (int i = 0; i < animals.size(); i++) {
			((Walker) animals.elementAt(i)).tick();
		}
		Resources.starFrame = ++frames / 4 % 2;
	}

	public void handleInput() {
		if (GameApp.isKeyPressed(4)) {
			Camera.x = Math.max(0, Camera.x - 24);
		} else if (GameApp.isKeyPressed(6)) {
			Camera.x = Math.min(Board.width * 24 - GameApp.screenWidth, Camera.x + 24);
		}
		if (GameApp.pointerPressed) {
			int x = GameApp.pointerX + Camera.x;
			int y = GameApp.touchY + Camera.y - 14;
			for (int i = 0; i < animals.size(); i++) {
				Walker w = (Walker) animals.elementAt(i);
				TileSet sprite = Resources.creatureSprites[w.kind - 50][w.stepIndex];
				if (Math.abs(x - w.posX) <= sprite.width / 2 && y <= w.posY && y >= w.posY - sprite.height) {
					Board.selected = w;
				}
			}
		}
		super.handleInput();
	}

	public void paint(Graphics g) {
		g.translate(-Camera.x, 14 - Camera.y);
		Layout.fillRect(0, 0, Board.width * 24, Board.height * 24, 0x60A040, g);
		for (int i = 0; i < objects.size(); i++) {
			((MapObject) objects.elementAt(i)).paint(g);
		}
		for (int i = 0; i < animals.size(); i++) {
			((Walker) animals.elementAt(i)).paint(g);
		}
		g.translate(Camera.x, Camera.y - 14);
		GameApp.hud.paintTop(g);
		GameApp.hud.paint(g);
		super.paint(g);
	}
}
