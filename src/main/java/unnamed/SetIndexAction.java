/*
 * Selects the given item index on the owner without touching tile mode, then shows the OK and done
 * commands with the centre button empty.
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
        HouseEditScreen.setItemIndex(this.owner, this.index);
        this.owner.leftButton = this.owner.okCommand;
        this.owner.rightButton = this.owner.doneCommand;
        this.owner.centerButton = null;
    }
}
