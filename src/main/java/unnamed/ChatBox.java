/*
 * The text box a chat line is typed in; OK hands it to the house screen, both keys go back to the
 * game.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import main.GameMidlet;

final class ChatBox extends TextBox implements CommandListener {
	private final Command ok = new Command("OK", Command.OK, 1);
	private Displayable game;

	ChatBox() {
		super("Chat", "", 100, TextField.ANY);
		addCommand(ok);
		addCommand(new Command("Close", Command.BACK, 2));
		setCommandListener(this);
	}

	void show() {
		Display display = Display.getDisplay(GameMidlet.instance);
		game = display.getCurrent();
		display.setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == ok) {
			HouseEditScreen.getInstance().onChat(getString());
		}
		Display.getDisplay(GameMidlet.instance).setCurrent(game);
	}
}
