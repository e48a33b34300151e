/*
 * Button action that calls enterEditMode on the owning screen.
 */
package unnamed;

final class UpdateAction implements Action {

    private HouseEditScreen owner;

    UpdateAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.enterEditMode();
    }
}
