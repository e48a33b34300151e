/*
 * Deletes the selected placed item from the board and the owner's placed list, then resets the
 * selection to index 0.
 */
package unnamed;

final class RemoveSelectedAction implements Action {

    private HouseEditScreen owner;

    RemoveSelectedAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        BoardItem item = (BoardItem) HouseEditScreen.getPlacedItems(this.owner).elementAt(HouseEditScreen.getSelectedIndex(this.owner));
        Board.items.removeElement(item);
        HouseEditScreen.getPlacedItems(this.owner).removeElement(item);
        HouseEditScreen.setSelectedIndex(this.owner, 0);
        // When the list empties, the centre button's action runs instead, so a centre button must
        // be set at that point; otherwise the first remaining item becomes the selected item.
        if (HouseEditScreen.getPlacedItems(this.owner).size() == 0) {
            this.owner.centerButton.action.execute();
        } else {
            HouseEditScreen.setSelectedItem(this.owner, (BoardItem) HouseEditScreen.getPlacedItems(this.owner).elementAt(0));
        }
    }
}
