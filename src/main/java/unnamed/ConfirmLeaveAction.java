/*
 * Shows a confirmation dialog whose accept action is LeaveAction; the screen argument is not kept.
 */
package unnamed;

final class ConfirmLeaveAction implements Action {

    ConfirmLeaveAction(HouseEditScreen screen) {
    }

    public final void execute() {
        main.GameApp.showDialog("Nếu đổi nhà bạn sẽ mất hết đồ trong nhà cũ, bạn muốn không ?", new LeaveAction(this));
    }
}
