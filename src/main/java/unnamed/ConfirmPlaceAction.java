/*
 * Commits a placement started by PlaceItemAction. When cannotPlace returns false for the chosen type,
 * it sends a buy request with the placement's item, kind, variant and tile. It then adds a new
 * board item to both the placed list and the board, leaves edit and buy modes, and redraws.
 */
package unnamed;

final class ConfirmPlaceAction implements Action {

    private PlaceItemAction owner;

    ConfirmPlaceAction(PlaceItemAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemType type = (ItemType) ItemList.items.elementAt(HouseEditScreen.getSelectedIndex(this.owner.owner));
        // When cannotPlace returns true nothing changes, so the OK button stays and placement
        // continues.
        if (!HouseEditScreen.checkPlace(this.owner.owner, type)) {
            GameServer.getInstance().buyItem(HouseEditScreen.getPendingSlot(this.owner.owner).itemId, HouseEditScreen.getPendingSlot(this.owner.owner).kind, HouseEditScreen.getPendingSlot(this.owner.owner).variant, HouseEditScreen.getTileX(this.owner.owner), HouseEditScreen.getTileY(this.owner.owner));
            // Tiles convert to pixels at 24 each; for example, tile (3, 2) gives (72, 48).
            BoardItem item = new BoardItem(0, HouseEditScreen.getTileX(this.owner.owner) * 24, HouseEditScreen.getTileY(this.owner.owner) * 24, 0, (short) HouseEditScreen.getPendingSlot(this.owner.owner).itemId);
            HouseEditScreen.getPlacedItems(this.owner.owner).addElement(item);
            Board.items.addElement(item);
            HouseEditScreen.setEditing(this.owner.owner, false);
            HouseEditScreen.setBuyMode(this.owner.owner, false);
            HouseEditScreen.markItemTiles(item);
            this.owner.owner.openPlacedItems();
            Board.setItems(Board.items);
        }
    }
}
