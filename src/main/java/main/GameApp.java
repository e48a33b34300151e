/*
 * The game canvas and its loop. Each frame first hands the client the server's replies to the
 * requests of earlier frames. Key and pointer events, queued by the event thread, are handled next
 * on the loop thread: the open dialog or menu takes them first, otherwise the current screen. The
 * current screen then updates, and the frame is drawn. Keys and pointer flags hold for one frame.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Action;
import unnamed.Button;
import unnamed.GameServer;
import unnamed.Hud;
import unnamed.ItemGridMenu;
import unnamed.Menu;
import unnamed.Metrics;
import unnamed.ScrollState;
import unnamed.ScrollTextPanel;

public final class GameApp extends Canvas implements Runnable {

	public static int screenWidth = 176;
	public static int screenHeight = 220;
	public static int centerX;
	public static int centerY;
	/** 0 until the server has put the player in an area, then 1. */
	public static int state;
	public static int pointerX;
	public static int touchY;
	public static int touchStartY;
	public static Metrics currentScreen;
	public static final Menu menu = new Menu();
	public static final Menu dialog = new Menu();
	public static final Hud hud = new Hud();
	public static final ScrollState scroller = new ScrollState();
	/** Digit keys pressed this frame for the screen; the arrows count as 2, 4, 6 and 8. */
	public static final boolean[] keys = new boolean[10];
	public static boolean pointerPressed;
	public static boolean dragging;
	public static boolean released;
	/** Counts key presses, so that a soft key's command runs once per press. */
	public static int keyEvents;
	/** Names of the two currencies, by currency number. */
	public static final String[] currencies = { "xu", "lượng" };

	private static final Vector events = new Vector();
	private static Image shade;
	private volatile boolean running;

	public GameApp() {
		setFullScreenMode(true);
		sizeChanged(getWidth(), getHeight());
	}

	protected void sizeChanged(int w, int h) {
		screenWidth = w;
		screenHeight = h;
		centerX = w / 2;
		centerY = (h - Metrics.softKeyHeight) / 2;
		if (currentScreen instanceof ScrollTextPanel) {
			((ScrollTextPanel) currentScreen).reset();
		}
	}

	void start() {
		running = true;
		new Thread(this).start();
	}

	void stop() {
		running = false;
	}

	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			try {
				tick();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			repaint();
			serviceRepaints();
			long wait = 80 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** One frame of the game: events, server replies, the current screen. */
	public static void tick() {
		GameServer.getInstance().deliver();
		Object[] queued;
		synchronized (events) {
			queued = new Object[events.size()];
			events.copyInto(queued);
			events.removeAllElements();
		}
		for (int i = 0; i < queued.length; i++) {
			handle((int[]) queued[i]);
		}
		hud.update();
		if (currentScreen != null) {
			currentScreen.update();
			if (topMenu() != null) {
				if (pointerPressed) {
					topMenu().tap(pointerX, touchY);
				}
			} else {
				currentScreen.handleInput();
				int index = scroller.update();
				if (index >= 0 && currentScreen instanceof ItemGridMenu) {
					((ItemGridMenu) currentScreen).selectCell(index);
				}
			}
		}
		for (int i = 0; i < keys.length; i++) {
			keys[i] = false;
		}
		pointerPressed = false;
		released = false;
	}

	private static void handle(int[] e) {
		if (e[0] == 0) {
			int code = e[1];
			int key = code >= '0' && code <= '9' ? code - '0' : code == -1 ? 2 : code == -2 ? 8 : code == -3 ? 4 : code == -4 ? 6 : -1;
			keyEvents++;
			if (topMenu() != null) {
				topMenu().onKey(code);
			} else if (currentScreen != null) {
				if (key >= 0) {
					keys[key] = true;
				}
				currentScreen.onKey(code);
			}
		} else if (e[0] == 1) {
			pointerPressed = true;
			pointerX = e[1];
			touchY = e[2];
			touchStartY = e[2];
		} else if (e[0] == 2) {
			dragging = true;
			pointerX = e[1];
			touchY = e[2];
		} else {
			released = true;
			dragging = false;
			pointerX = e[1];
			touchY = e[2];
		}
	}

	/** Queues a key press; tests press keys the same way the phone does. */
	public static void press(int code) {
		synchronized (events) {
			events.addElement(new int[] { 0, code, 0 });
		}
	}

	static void pointer(int type, int x, int y) {
		synchronized (events) {
			events.addElement(new int[] { type, x, y });
		}
	}

	protected void keyPressed(int keyCode) {
		press(keyCode);
	}

	protected void keyRepeated(int keyCode) {
		press(keyCode);
	}

	protected void pointerPressed(int x, int y) {
		pointer(1, x, y);
	}

	protected void pointerDragged(int x, int y) {
		pointer(2, x, y);
	}

	protected void pointerReleased(int x, int y) {
		pointer(3, x, y);
	}

	private static Menu topMenu() {
		return dialog.visible ? dialog : menu.visible ? menu : null;
	}

	protected void paint(Graphics g) {
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (currentScreen != null) {
			currentScreen.draw(g);
		}
		g.setClip(0, 0, screenWidth, screenHeight);
		menu.paint(g);
		dialog.paint(g);
	}

	public static boolean isKeyPressed(int key) {
		return keys[key];
	}

	public static boolean isPointerIn(int x, int y, int w, int h) {
		return pointerX >= x && pointerX < x + w && touchY >= y && touchY < y + h;
	}

	/** A dialog with the text, OK running the action, and Close. */
	public static void showDialog(String text, Action action) {
		Vector buttons = new Vector();
		buttons.addElement(new Button("OK", action));
		buttons.addElement(new Button("Close", null));
		showDialog(text, buttons);
	}

	public static void showDialog(String text, Vector buttons) {
		dialog.message = text;
		dialog.show(buttons, 2);
	}

	public static void showMessage(String text) {
		Vector buttons = new Vector();
		buttons.addElement(new Button("OK", null));
		showDialog(text, buttons);
	}

	/** Shows the waiting note until the next refresh. */
	public static void showLoading() {
		showDialog("Đang tải...", new Vector());
	}

	/** Closes the dialog, the menu, and a panel screen such as the friends list. */
	public static void closeDialog() {
		dialog.visible = false;
		menu.visible = false;
		if (currentScreen instanceof unnamed.PetList) {
			((unnamed.PetList) currentScreen).close();
		}
	}

	/** Asks which currency pays the price: the first action pays in xu, the second in lượng. */
	public static void confirm(int cost, int currency, Action first, Action second) {
		Vector buttons = new Vector();
		buttons.addElement(new Button("Trả " + formatPrice(cost, 0), first));
		buttons.addElement(new Button("Trả " + formatPrice(cost, 1), second));
		buttons.addElement(new Button("Close", null));
		showDialog("Giá: " + formatPrice(cost, currency), buttons);
	}

	public static String formatPrice(int cost, int currency) {
		return cost + " " + currencies[currency];
	}

	/** Drops the waiting note and redraws. */
	public static void refresh() {
		if (dialog.visible && dialog.buttons.size() == 0) {
			dialog.visible = false;
		}
	}

	/** Dims what is drawn so far, with a half-transparent black image made once. */
	public static void paintOverlay(Graphics g) {
		if (shade == null) {
			int[] rgb = new int[screenWidth * screenHeight];
			for (int i = 0; i < rgb.length; i++) {
				rgb[i] = 0x80000000;
			}
			shade = Image.createRGBImage(rgb, screenWidth, screenHeight, true);
		}
		g.drawImage(shade, 0, 0, 0);
	}

}
