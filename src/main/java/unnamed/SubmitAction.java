/*
 * Sends the board tiles and the owner's pending items to the server with mode 0, closes the dialog
 * and returns the avatar to the spawn point.
 */
package unnamed;

final class SubmitAction implements Action {

    private HouseEditScreen owner;

    SubmitAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameServer.getInstance().saveLayout(Board.tiles, HouseEditScreen.getPendingItems(this.owner), 0);
        main.GameApp.closeDialog();
        HouseEditScreen.resetAvatarToSpawn(this.owner);
    }
}
