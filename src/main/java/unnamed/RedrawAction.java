/*
 * Button action that forwards to the owning screen's openPlacedItems method.
 */
package unnamed;

final class RedrawAction implements Action {

    private HouseEditScreen owner;

    RedrawAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.openPlacedItems();
    }
}
