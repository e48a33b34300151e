/*
 * The friends list: every friend's pet (pets, from the server) and the ones shown (selection).
 * 2 and 8 move, the left soft key goes to the friend's house, Close goes back.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

public final class PetList extends BasePanel {
	public static Vector pets;
	public static Vector selection = new Vector();
	/** 2 while the house screen waits for the list to show the friends. */
	public static int mode;
	private static PetList instance;

	public static PetList getInstance() {
		if (instance == null) {
			instance = new PetList();
		}
		return instance;
	}

	public static Item findByOwner(int ownerId) {
		for (int i = 0; i < pets.size(); i++) {
			if (((Item) pets.elementAt(i)).ownerId == ownerId) {
				return (Item) pets.elementAt(i);
			}
		}
		return null;
	}

	/** The server's friends list; a house screen waiting for it shows the friends now. */
	public static void setPets(Vector friends) {
		pets = friends;
		if (mode == 2) {
			mode = 0;
			GameApp.refresh();
			HouseEditScreen.getInstance().showVisitorList();
		}
	}

	/** Shows the list from its first row. */
	public void reset() {
		selectedIndex = 0;
		rightCommand = new Button("Close", new GameMenuAction(GameMenuAction.CLOSE_PANEL));
		open();
	}

	int size() {
		return selection.size();
	}

	public void paint(Graphics g) {
		Layout.drawFrame(g, 8, 20, GameApp.screenWidth - 16, GameApp.screenHeight - 28 - softKeyHeight);
		TextRenderer.labelFont.drawString(g, "Bạn bè", GameApp.centerX, 24, 2);
		for (int i = 0; i < selection.size(); i++) {
			Item pet = (Item) selection.elementAt(i);
			if (i == selectedIndex) {
				Layout.fillRect(10, 40 + i * 16, GameApp.screenWidth - 20, 16, Layout.colors[4], g);
			}
			TextRenderer.labelFont.drawString(g, pet.name + " - " + UiTexts.areaNames[pet.area], 14, 42 + i * 16, 0);
		}
		super.paint(g);
	}
}
