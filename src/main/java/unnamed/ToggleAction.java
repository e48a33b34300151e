/*
 * Button action that switches the owner's mode through the static HouseEditScreen.toggleMode.
 */
package unnamed;

final class ToggleAction implements Action {

    private HouseEditScreen owner;

    ToggleAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.toggleMode(this.owner);
    }
}
