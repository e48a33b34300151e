/*
 * Sends the board tiles and placed items to the server with mode 1, where SubmitAction uses 0, and
 * closes the dialog without refreshing the menu.
 */
package unnamed;

final class SellAction implements Action {

    private HouseEditScreen owner;

    SellAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        GameServer.getInstance().saveLayout(Board.tiles, HouseEditScreen.getPlacedItems(this.owner), 1);
        main.GameApp.closeDialog();
    }
}
