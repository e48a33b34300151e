/*
 * Clears the owner's item index and tile mode to -1, then shows the select, repair-done and cancel
 * commands on the left, middle and right buttons.
 */
package unnamed;

final class ResetModeAction implements Action {

    private HouseEditScreen owner;

    ResetModeAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.setSelectedIndex(this.owner, -1);
        HouseEditScreen.setHintIndex(this.owner, -1);
        this.owner.leftCommand = this.owner.selectCommand;
        this.owner.middleCommand = this.owner.repairDoneCommand;
        this.owner.rightCommand = this.owner.cancelCommand;
    }
}
