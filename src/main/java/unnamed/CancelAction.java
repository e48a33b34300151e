/*
 * Returns the owner to its idle state: only the menu command shows, on the right, selection is
 * cleared to -1 and the avatar returns to the spawn point.
 */
package unnamed;

final class CancelAction implements Action {

    private HouseEditScreen owner;

    CancelAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.leftCommand = null;
        this.owner.rightCommand = this.owner.menuCommand;
        this.owner.middleCommand = null;
        HouseEditScreen.setItemIndex(this.owner, -1);
        HouseEditScreen.resetAvatarToSpawn(this.owner);
    }
}
