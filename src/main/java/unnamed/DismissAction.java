/*
 * Button action that forwards to the owning screen's onOpen method.
 */
package unnamed;

final class DismissAction implements Action {

    private HouseEditScreen owner;

    DismissAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.onOpen();
    }
}
