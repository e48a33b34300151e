/*
 * Runs a screen's soft-key command for a key press: left soft key, right soft key, and select for
 * the middle one. Each press runs its command once, however many handlers see it.
 */
package unnamed;

import main.GameApp;

public final class Dispatcher {

	public static final int SOFT_LEFT = -6;
	public static final int SOFT_RIGHT = -7;
	public static final int SELECT = -5;

	private static Dispatcher instance;
	private int lastEvent = -1;

	public static Dispatcher getInstance() {
		if (instance == null) {
			instance = new Dispatcher();
		}
		return instance;
	}

	public void dispatch(int keyCode, Metrics screen) {
		if (lastEvent == GameApp.keyEvents) {
			return;
		}
		lastEvent = GameApp.keyEvents;
		run(keyCode == SOFT_LEFT ? screen.leftCommand : keyCode == SOFT_RIGHT ? screen.rightCommand
				: keyCode == SELECT ? screen.middleCommand : null);
	}

	void run(Button command) {
		if (command != null && command.action != null) {
			command.action.execute();
		}
	}
}
