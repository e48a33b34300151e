/*
 * Picks up the selected placed item for placement. It turns on edit and buy modes, takes the item
 * off the board and the placed list, frees its cells, and records a Placement at the current tile.
 * It then looks up the item's position in ItemList and leaves only an OK button, which runs
 * ConfirmPlaceAction.
 */
package unnamed;

final class PlaceItemAction implements Action {

    final HouseEditScreen owner;

    PlaceItemAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    /**
     * The placed item is read by the selected index before that index is set to -1 below, so the
     * order matters.
     */
    public final void execute() {
        HouseEditScreen.setEditing(this.owner, true);
        HouseEditScreen.setBuyMode(this.owner, true);
        BoardItem item = (BoardItem) HouseEditScreen.getPlacedItems(this.owner).elementAt(HouseEditScreen.getItemIndex(this.owner));
        Board.items.removeElement(item);
        HouseEditScreen.setPendingSlot(this.owner, new Placement(HouseEditScreen.getTileX(this.owner), HouseEditScreen.getTileY(this.owner), item.typeId));
        HouseEditScreen.getPlacedItems(this.owner).removeElement(item);
        HouseEditScreen.releaseItemTiles(this.owner, item);

        // Linear search by id; when no ItemType matches, the owner's item index keeps its earlier
        // value.
        for (int i = 0; i < ItemList.items.size(); ++i) {
            if (((ItemType) ItemList.items.elementAt(i)).id == item.typeId) {
                HouseEditScreen.setSelectedIndex(this.owner, i);
                break;
            }
        }

        HouseEditScreen.setItemIndex(this.owner, -1);
        this.owner.leftCommand = new Button("OK", new ConfirmPlaceAction(this));
        this.owner.middleCommand = null;
        this.owner.rightCommand = null;
    }
}
