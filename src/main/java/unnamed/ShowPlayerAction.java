/*
 * Asks the server to select the player's own pet by its id, then closes the dialog.
 */
package unnamed;

import main.GameMidlet;

final class ShowPlayerAction implements Action {

    ShowPlayerAction(HouseEditScreen screen) {
    }

    public final void execute() {
        GameServer.getInstance().selectPet(GameMidlet.mainPet.id);
        main.GameApp.closeDialog();
    }
}
