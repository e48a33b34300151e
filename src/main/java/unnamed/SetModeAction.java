/*
 * Selects item index mode on the owner, then sets tile mode 1 when that index's tile position is
 * below the wall limit and 0 otherwise, and shows the OK and done buttons.
 */
package unnamed;

final class SetModeAction implements Action {

    private HouseEditScreen owner;
    private final int mode;

    SetModeAction(HouseEditScreen owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    public final void execute() {
        HouseEditScreen.setItemIndex(this.owner, this.mode);
        // Example: with a wall limit of 10, a tile position of 4 gives tile mode 1 and a position
        // of 10 gives 0.
        if (HouseEditScreen.indexOfTile(this.owner, HouseEditScreen.getItemIndex(this.owner)) < HouseEditScreen.getWallLimit()) {
            HouseEditScreen.setTileMode(this.owner, 1);
        } else {
            HouseEditScreen.setTileMode(this.owner, 0);
        }

        this.owner.leftButton = this.owner.okCommand;
        this.owner.rightButton = this.owner.doneCommand;
        this.owner.centerButton = null;
    }
}
