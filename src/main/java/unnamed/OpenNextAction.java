/*
 * Button action that forwards to the owning screen's applySelection method.
 */
package unnamed;

final class OpenNextAction implements Action {

    private HouseEditScreen owner;

    OpenNextAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.applySelection();
    }
}
