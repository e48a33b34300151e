/*
 * Button action that opens the tile list through the static HouseEditScreen.showTileList.
 */
package unnamed;

final class ToggleAction implements Action {

    private HouseEditScreen owner;

    ToggleAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.showTileList(this.owner);
    }
}
