/*
 * The game menu (the idle left soft key of the house) and its entries: the farm, the help panel
 * and chat; also closes a panel screen.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import main.GameApp;

/**
 * One action class serves every entry of the game menu: choice picks what execute does, and each
 * entry gets its own instance carrying its choice.
 */
final class GameMenuAction implements Action {
	static final int MENU = 0;
	static final int FARM = 1;
	static final int HELP = 2;
	static final int CHAT = 3;
	static final int CLOSE_PANEL = 4;

	private final int choice;

	GameMenuAction(int choice) {
		this.choice = choice;
	}

	/**
	 * Any choice other than the first four closes the current screen, which must then be a
	 * BasePanel, or the cast fails.
	 */
	public final void execute() {
		if (choice == MENU) {
			Vector entries = new Vector();
			// The farm entry is labelled with area name 5, matching the farm's area number 68 + 5
			// that FarmScreen.enter sets on the head-up display.
			entries.addElement(new Button(UiTexts.areaNames[5], new GameMenuAction(FARM)));
			entries.addElement(new Button("Trợ giúp", new GameMenuAction(HELP)));
			entries.addElement(new Button("Chat", new GameMenuAction(CHAT)));
			GameApp.menu.show(entries, 0);
		} else if (choice == FARM) {
			FarmScreen.getInstance().enter();
		} else if (choice == HELP) {
			Hashtable images = new Hashtable();
			// The help panel gets each building image keyed by its index as a string, "0", "1" and
			// so on.
			for (int i = 0; i < Board.buildingImages.length; i++) {
				images.put("" + i, Board.buildingImages[i]);
			}
			ScrollTextPanel panel = ScrollTextPanel.getInstance();
			StringBuffer text = new StringBuffer();
			String[] lines = Loader.getInstance().readLines("/data/help");
			// The help lines are joined with nothing between them.
			for (int i = 0; i < lines.length; i++) {
				text.append(lines[i]);
			}
			panel.setContent(images, "Trợ giúp", text.toString());
			panel.open();
		} else if (choice == CHAT) {
			new ChatBox().show();
		} else {
			((BasePanel) GameApp.currentScreen).close();
		}
	}
}
