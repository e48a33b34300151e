/*
 * Selects the given item type index on the owner without touching the hint, then shows the OK and done
 * commands with the right button empty.
 */
package unnamed;

final class SetIndexAction implements Action {

    private HouseEditScreen owner;
    private final int index;

    SetIndexAction(HouseEditScreen owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void execute() {
        HouseEditScreen.setSelectedIndex(this.owner, this.index);
        this.owner.leftCommand = this.owner.okCommand;
        this.owner.middleCommand = this.owner.doneCommand;
        this.owner.rightCommand = null;
    }
}
