/*
 * Moves the owner's selection to the next pending item, wrapping past the end, and makes it the
 * selected item.
 */
package unnamed;

final class NextItemAction implements Action {

    private HouseEditScreen owner;

    NextItemAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.setSelectedIndex(this.owner, HouseEditScreen.getSelectedIndex(this.owner) + 1);
        // Example: with 3 pending items, index 2 becomes 3 and wraps to 0; with an empty list, the
        // read below throws.
        if (HouseEditScreen.getSelectedIndex(this.owner) >= HouseEditScreen.getPendingItems(this.owner).size()) {
            HouseEditScreen.setSelectedIndex(this.owner, 0);
        }

        BoardItem item = (BoardItem) HouseEditScreen.getPendingItems(this.owner).elementAt(HouseEditScreen.getSelectedIndex(this.owner));
        HouseEditScreen.setSelectedItem(this.owner, item);
    }
}
