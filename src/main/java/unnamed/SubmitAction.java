/*
 * Sends the board tiles and the owner's placed items to the server with mode 0, closes the dialog
 * and refreshes the owner's menu.
 */
package unnamed;

final class SubmitAction implements Action {

    private HouseEditScreen owner;

    SubmitAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameServer.getInstance().saveLayout(Board.tiles, HouseEditScreen.getPlacedItems(this.owner), 0);
        main.GameApp.closeDialog();
        HouseEditScreen.refreshMenu(this.owner);
    }
}
