/*
 * Button action that calls showVisitorList on the owning screen.
 */
package unnamed;

final class OpenDialogAction implements Action {

    private HouseEditScreen owner;

    OpenDialogAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.showVisitorList();
    }
}
