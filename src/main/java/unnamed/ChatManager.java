/*
 * Sends chat lines and commands to the server, and shows the lines said in the area.
 */
package unnamed;

import main.GameApp;

public final class ChatManager {
	private static ChatManager instance;

	public static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	public void send(String text) {
		GameServer.getInstance().chat(text);
	}

	public void send(int command, int value) {
		GameServer.getInstance().command(command, value);
	}

	public void receive(String speaker, String text) {
		GameApp.hud.addChat(speaker + ": " + text);
	}
}
