/*
 * Deletes the selected pending item from the board and the owner's pending list, then resets the
 * selection to index 0.
 */
package unnamed;

final class RemoveSelectedAction implements Action {

    private HouseEditScreen owner;

    RemoveSelectedAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        BoardItem item = (BoardItem) HouseEditScreen.getPendingItems(this.owner).elementAt(HouseEditScreen.getItemIndex(this.owner));
        Board.items.removeElement(item);
        HouseEditScreen.getPendingItems(this.owner).removeElement(item);
        HouseEditScreen.setItemIndex(this.owner, 0);
        // When the list empties, the right button's action runs instead, so a right button must
        // be set at that point; otherwise the first remaining item becomes the selected item.
        if (HouseEditScreen.getPendingItems(this.owner).size() == 0) {
            this.owner.rightCommand.action.execute();
        } else {
            HouseEditScreen.moveToItem(this.owner, (BoardItem) HouseEditScreen.getPendingItems(this.owner).elementAt(0));
        }
    }
}
