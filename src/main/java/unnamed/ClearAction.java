/*
 * Button action that calls HouseEditScreen.showItemShop for the owning screen.
 */
package unnamed;

final class ClearAction implements Action {

    private HouseEditScreen owner;

    ClearAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.showItemShop(this.owner);
    }
}
