/*
 * Button action that forwards to the owning screen's openPendingItems method.
 */
package unnamed;

final class DismissAction implements Action {

    private HouseEditScreen owner;

    DismissAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.openPendingItems();
    }
}
