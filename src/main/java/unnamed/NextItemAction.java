/*
 * Moves the owner's selection to the next placed item, wrapping past the end, and makes it the
 * selected item.
 */
package unnamed;

final class NextItemAction implements Action {

    private HouseEditScreen owner;

    NextItemAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.setItemIndex(this.owner, HouseEditScreen.getItemIndex(this.owner) + 1);
        // Example: with 3 placed items, index 2 becomes 3 and wraps to 0; with an empty list, the
        // read below throws.
        if (HouseEditScreen.getItemIndex(this.owner) >= HouseEditScreen.getPlacedItems(this.owner).size()) {
            HouseEditScreen.setItemIndex(this.owner, 0);
        }

        BoardItem item = (BoardItem) HouseEditScreen.getPlacedItems(this.owner).elementAt(HouseEditScreen.getItemIndex(this.owner));
        HouseEditScreen.moveToItem(this.owner, item);
    }
}
