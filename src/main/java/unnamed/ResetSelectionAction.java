/*
 * Button action that unloads the shared sprites through the static HouseEditScreen.unloadSprites.
 */
package unnamed;

final class ResetSelectionAction implements Action {

    private HouseEditScreen owner;

    ResetSelectionAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.unloadSprites();
    }
}
