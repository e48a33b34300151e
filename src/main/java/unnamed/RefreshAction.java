/*
 * Button action that forwards to the owning screen's openVisitorMenu method.
 */
package unnamed;

final class RefreshAction implements Action {

    private HouseEditScreen owner;

    RefreshAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.openVisitorMenu();
    }
}
