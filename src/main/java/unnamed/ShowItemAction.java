/*
 * Stops sound, asks the server to remove the placed item at the owner screen's selected index,
 * and closes the dialog.
 */
package unnamed;

final class ShowItemAction implements Action {

    private InitMenuAction owner;

    ShowItemAction(InitMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        Sound.stop();
        BoardItem item = (BoardItem) HouseEditScreen.getPlacedItems(this.owner.owner).elementAt(HouseEditScreen.getItemIndex(this.owner.owner));
        GameServer.getInstance().removeItem(item);
        main.GameApp.closeDialog();
    }
}
