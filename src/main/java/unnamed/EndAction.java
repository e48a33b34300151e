/*
 * Button action that forwards to the owning screen's finishRepair method.
 */
package unnamed;

final class EndAction implements Action {

    private HouseEditScreen owner;

    EndAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.finishRepair();
    }
}
