/*
 * Button action that calls HouseEditScreen.clearAll for the owning screen.
 */
package unnamed;

final class ClearAction implements Action {

    private HouseEditScreen owner;

    ClearAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.clearAll(this.owner);
    }
}
