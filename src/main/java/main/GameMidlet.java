/*
 * The MIDlet: creates the game canvas and its loop, logs the local player in at the game server
 * and puts him in the houses area.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Actor;
import unnamed.GameData;
import unnamed.GameServer;
import unnamed.HouseEditScreen;
import unnamed.ItemList;
import unnamed.Pet;
import unnamed.Resources;

public final class GameMidlet extends MIDlet {

	/** The local player's pet; the house screen moves it with its cursor. */
	public static Pet mainPet;
	/** The local player on the farm; the star faces the way he faces. */
	public static Actor player;
	public static GameMidlet instance;
	private GameApp app;

	public GameMidlet() {
		instance = this;
	}

	protected void startApp() {
		if (app != null) {
			return;
		}
		app = new GameApp();
		Display.getDisplay(this).setCurrent(app);
		begin();
		app.start();
	}

	/** Loads the data, logs the player in and shows the houses area. */
	public static void begin() {
		Resources.load();
		GameData.load();
		ItemList.load();
		mainPet = new Pet();
		player = new Actor();
		GameServer.getInstance().login(mainPet);
		HouseEditScreen.getInstance().open();
		HouseEditScreen.getInstance().onEnterArea(0);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (app != null) {
			app.stop();
		}
	}
}
