/*
 * Moves the owner's selection to the next placed item, wrapping past the end, and makes it the
 * selected item.
 */
package unnamed;

final class NextSecondItemAction implements Action {

    private HouseEditScreen owner;

    NextSecondItemAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.setSelectedIndex(this.owner, HouseEditScreen.getSelectedIndex(this.owner) + 1);
        // Example: with 3 placed items, index 2 becomes 3 and wraps to 0; with an empty list, the
        // read below throws.
        if (HouseEditScreen.getSelectedIndex(this.owner) >= HouseEditScreen.getPlacedItems(this.owner).size()) {
            HouseEditScreen.setSelectedIndex(this.owner, 0);
        }

        BoardItem item = (BoardItem) HouseEditScreen.getPlacedItems(this.owner).elementAt(HouseEditScreen.getSelectedIndex(this.owner));
        HouseEditScreen.setSelectedItem(this.owner, item);
    }
}
