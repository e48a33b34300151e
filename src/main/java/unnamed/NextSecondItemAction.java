/*
 * Moves the owner's selection to the next pending item, wrapping past the end, and makes it the
 * selected item.
 */
package unnamed;

final class NextSecondItemAction implements Action {

    private HouseEditScreen owner;

    NextSecondItemAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.setItemIndex(this.owner, HouseEditScreen.getItemIndex(this.owner) + 1);
        // Example: with 3 pending items, index 2 becomes 3 and wraps to 0; with an empty list, the
        // read below throws.
        if (HouseEditScreen.getItemIndex(this.owner) >= HouseEditScreen.getPendingItems(this.owner).size()) {
            HouseEditScreen.setItemIndex(this.owner, 0);
        }

        BoardItem item = (BoardItem) HouseEditScreen.getPendingItems(this.owner).elementAt(HouseEditScreen.getItemIndex(this.owner));
        HouseEditScreen.moveToItem(this.owner, item);
    }
}
