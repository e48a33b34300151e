/*
 * Clears the owner's item index and tile mode to -1, then shows the select, repair-done and cancel
 * commands on the left, right and centre buttons.
 */
package unnamed;

final class ResetModeAction implements Action {

    private HouseEditScreen owner;

    ResetModeAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.setItemIndex(this.owner, -1);
        HouseEditScreen.setTileMode(this.owner, -1);
        this.owner.leftButton = this.owner.selectCommand;
        this.owner.rightButton = this.owner.repairDoneCommand;
        this.owner.centerButton = this.owner.cancelCommand;
    }
}
