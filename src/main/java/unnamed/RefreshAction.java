/*
 * Button action that forwards to the owning screen's refresh method.
 */
package unnamed;

final class RefreshAction implements Action {

    private HouseEditScreen owner;

    RefreshAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.refresh();
    }
}
