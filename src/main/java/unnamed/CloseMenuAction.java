/*
 * Leaves item selection by resetting the screen, restoring the menu and default buttons, clearing
 * the middle button and returning the avatar to the spawn point.
 */
package unnamed;

final class CloseMenuAction implements Action {

    private InitMenuAction owner;

    CloseMenuAction(InitMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        Screen.reset();
        this.owner.owner.rightCommand = this.owner.owner.menuCommand;
        this.owner.owner.leftCommand = Cache.getInstance().defaultCommand;
        this.owner.owner.middleCommand = null;
        HouseEditScreen.resetAvatarToSpawn(this.owner.owner);
    }
}
