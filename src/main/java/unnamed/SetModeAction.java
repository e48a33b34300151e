/*
 * Selects the given tile on the owner, then sets hint 1 (floor) when that tile's position is
 * below the wall limit and 0 (wall) otherwise, and shows the OK and done buttons.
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
        HouseEditScreen.setSelectedIndex(this.owner, this.mode);
        // Example: with a wall limit of 10, a tile position of 4 gives hint 1 and a position
        // of 10 gives 0.
        if (HouseEditScreen.findTileIndex(this.owner, HouseEditScreen.getSelectedIndex(this.owner)) < HouseEditScreen.getWallLimit()) {
            HouseEditScreen.setHintIndex(this.owner, 1);
        } else {
            HouseEditScreen.setHintIndex(this.owner, 0);
        }

        this.owner.leftCommand = this.owner.okCommand;
        this.owner.middleCommand = this.owner.doneCommand;
        this.owner.rightCommand = null;
    }
}
