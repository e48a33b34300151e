/*
 * Commits a placement started by PlaceItemAction. When canPlace returns false for the chosen type,
 * it sends a buy request with the placement's item, kind, variant and tile. It then adds a new
 * board item to both the pending list and the board, leaves edit and buy modes, and redraws.
 */
package unnamed;

final class ConfirmPlaceAction implements Action {

    private PlaceItemAction owner;

    ConfirmPlaceAction(PlaceItemAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemType type = (ItemType) ItemList.items.elementAt(HouseEditScreen.getItemIndex(this.owner.owner));
        // When canPlace returns true nothing changes, so the OK button stays and placement
        // continues.
        if (!HouseEditScreen.canPlace(this.owner.owner, type)) {
            GameServer.getInstance().buyItem(HouseEditScreen.getPlacement(this.owner.owner).itemId, HouseEditScreen.getPlacement(this.owner.owner).kind, HouseEditScreen.getPlacement(this.owner.owner).variant, HouseEditScreen.getTileX(this.owner.owner), HouseEditScreen.getTileY(this.owner.owner));
            // Tiles convert to pixels at 24 each; for example, tile (3, 2) gives (72, 48).
            BoardItem item = new BoardItem(0, HouseEditScreen.getTileX(this.owner.owner) * 24, HouseEditScreen.getTileY(this.owner.owner) * 24, 0, (short) HouseEditScreen.getPlacement(this.owner.owner).itemId);
            HouseEditScreen.getPendingItems(this.owner.owner).addElement(item);
            Board.items.addElement(item);
            HouseEditScreen.setEditing(this.owner.owner, false);
            HouseEditScreen.setBuyMode(this.owner.owner, false);
            HouseEditScreen.markPlaced(item);
            this.owner.owner.redraw();
            Board.setItems(Board.items);
        }
    }
}
