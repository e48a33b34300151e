/*
 * Returns the owner to its idle state: only the menu command shows, in the centre, selection is
 * cleared to -1 and the menu is refreshed.
 */
package unnamed;

final class CancelAction implements Action {

    private HouseEditScreen owner;

    CancelAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.leftButton = null;
        this.owner.centerButton = this.owner.menuCommand;
        this.owner.rightButton = null;
        HouseEditScreen.setSelectedIndex(this.owner, -1);
        HouseEditScreen.refreshMenu(this.owner);
    }
}
