/*
 * Starts the game the way GameMidlet does, in a phone emulated without a window, and plays
 * frames: the server stand-in answers on the frame after a request.
 */
package unnamed;

import java.io.InputStream;

import org.junit.Before;
import org.microemu.DisplayComponent;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.EmulatorContext;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameApp;
import main.GameMidlet;

/**
 * Each test starts from a fresh game: emulator set up, record stores emptied, statics reset, and
 * GameMidlet.begin run. Frames then tick and draw the screen, menu and dialog in that order.
 */
public abstract class GameTest {
	/**
	 * The emulator is set up only once for all tests in the JVM; later tests reuse the device.
	 */
	private static boolean phone;

	@Before
	public void startGame() throws Exception {
		if (!phone) {
			EmulatorContext ctx = new EmulatorContext() {
				private final DisplayComponent dc = new NoUiDisplayComponent();
				private final InputMethod im = new J2SEInputMethod();
				private final DeviceDisplay dd = new J2SEDeviceDisplay(this);
				private final FontManager fm = new J2SEFontManager();

				public DisplayComponent getDisplayComponent() {
					return dc;
				}

				public InputMethod getDeviceInputMethod() {
					return im;
				}

				public DeviceDisplay getDeviceDisplay() {
					return dd;
				}

				public FontManager getDeviceFontManager() {
					return fm;
				}

				public InputStream getResourceAsStream(String name) {
					return getClass().getResourceAsStream(name);
				}

				public boolean platformRequest(String url) {
					return false;
				}
			};
			Common common = new Common(ctx);
			common.setRecordStoreManager(new MemoryRecordStoreManager());
			common.setDevice(DeviceImpl.create(ctx, getClass().getClassLoader(), DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
			phone = true;
		}
		// Emptying the record stores keeps a sheet or any data written by one test out of the
		// next.
		MIDletBridge.getRecordStoreManager().deleteStores();
		fresh();
		GameMidlet.begin();
	}

	/** Forgets the last game, as a new start of the phone does. */
	static void fresh() throws Exception {
		// Clearing GameServer's private singleton makes the next getInstance build a new server
		// with the starting coins and houses.
		java.lang.reflect.Field f = GameServer.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		HouseEditScreen.instance = null;
		// wallLimit is forced back to 16, the value HouseTest expects from the map.
		f = HouseEditScreen.class.getDeclaredField("wallLimit");
		f.setAccessible(true);
		f.set(null, Short.valueOf((short) 16));
		GameApp.currentScreen = null;
		GameApp.menu.visible = false;
		GameApp.dialog.visible = false;
		GameApp.state = 0;
		Cache.pendingRequest = -1;
		PetList.pets = null;
		PetList.mode = 0;
		Board.items.removeAllElements();
		Board.pets.removeAllElements();
		Board.tiles = null;
		Board.selected = null;
	}

	/** Plays n frames, drawing each. */
	static void frames(int n) {
		// One off-screen image serves all n frames; the dialog is painted last so it lies over the
		// menu and the screen.
		Image screen = Image.createImage(GameApp.screenWidth, GameApp.screenHeight);
		Graphics g = screen.getGraphics();
		for (int i = 0; i < n; i++) {
			GameApp.tick();
			if (GameApp.currentScreen != null) {
				GameApp.currentScreen.draw(g);
			}
			GameApp.menu.paint(g);
			GameApp.dialog.paint(g);
		}
	}

	/** Presses the keys one frame each. */
	static void press(int... codes) {
		for (int i = 0; i < codes.length; i++) {
			// Each key gets its own frame, so a request a key sends is answered on the frame of
			// the next key.
			GameApp.press(codes[i]);
			frames(1);
		}
	}

	/**
	 * Key codes passed to GameApp.press for the left and right soft keys and fire.
	 */
	static final int LEFT = -6;
	static final int RIGHT = -7;
	static final int FIRE = -5;

	/** Goes home from the start: the houses area's menu, then Về nhà, the download and the room. */
	static void goHome() {
		// FIRE takes the area menu's first entry, Về nhà; the four frames let the download and the
		// room come in, and the menu is hidden.
		press(FIRE);
		frames(4);
		GameApp.menu.visible = false;
	}

	static String label(int i) {
		return ((Button) GameApp.menu.buttons.elementAt(i)).label;
	}
}
