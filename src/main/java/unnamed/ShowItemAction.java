/*
 * Stops sound, asks the server to remove the pending item at the owner screen's selected index,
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
        BoardItem item = (BoardItem) HouseEditScreen.getPendingItems(this.owner.owner).elementAt(HouseEditScreen.getSelectedIndex(this.owner.owner));
        GameServer.getInstance().removeItem(item);
        main.GameApp.closeDialog();
    }
}
