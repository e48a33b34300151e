/*
 * Button action that opens the floor menu through the static HouseEditScreen.openFloorMenu.
 */
package unnamed;

final class ResetSelectionAction implements Action {

    private HouseEditScreen owner;

    ResetSelectionAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.openFloorMenu();
    }
}
