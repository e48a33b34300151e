/*
 * Leaves item selection by resetting the screen, restoring the menu and cached buttons, clearing
 * the right button and refreshing the owner's menu.
 */
package unnamed;

final class CloseMenuAction implements Action {

    private InitMenuAction owner;

    CloseMenuAction(InitMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        Screen.reset();
        this.owner.owner.centerButton = this.owner.owner.menuCommand;
        this.owner.owner.leftButton = Cache.getInstance().button;
        this.owner.owner.rightButton = null;
        HouseEditScreen.refreshMenu(this.owner.owner);
    }
}
