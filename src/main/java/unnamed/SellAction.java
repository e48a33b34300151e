/*
 * Sends the board tiles and pending items to the server with mode 1, where SubmitAction uses 0, and
 * closes the dialog without moving the avatar.
 */
package unnamed;

final class SellAction implements Action {

    private HouseEditScreen owner;

    SellAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameServer.getInstance().saveLayout(Board.tiles, HouseEditScreen.getPendingItems(this.owner), 1);
        main.GameApp.closeDialog();
    }
}
