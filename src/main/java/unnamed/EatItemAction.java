/*
 * Sends the byte at the stored index of the given array in the server's eat request, then closes
 * the dialog.
 */
package unnamed;

final class EatItemAction implements Action {

    private final byte[] data;
    private final int index;

    EatItemAction(HouseEditScreen screen, byte[] data, int index) {
        this.data = data;
        this.index = index;
    }

    public final void execute() {
        // The array is read when the action runs, so later changes to it are seen here.
        GameServer.getInstance().eat(this.data[this.index]);
        main.GameApp.closeDialog();
    }
}
