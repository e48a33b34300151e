/*
 * Stops sound, sends a leave request to the server and closes the dialog.
 */
package unnamed;

final class LeaveAction implements Action {

    LeaveAction(ConfirmLeaveAction confirm) {
    }

    public final void execute() {
        Sound.stop();
        GameServer.getInstance().leave();
        main.GameApp.closeDialog();
    }
}
