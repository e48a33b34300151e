/*
 * Undoes edits by removing every placed item from the owner's list and the board's shared list,
 * refreshing the menu, copying the saved tile map back into Board.tiles and then setting the saved
 * map to null.
 */
package unnamed;

final class ResetBoardAction implements Action {

    private HouseEditScreen owner;

    ResetBoardAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        int i;
        BoardItem item;
        // Walks from the end so each removal leaves the entries still to be visited in place.
        for (i = HouseEditScreen.getPlacedItems(this.owner).size() - 1; i >= 0; --i) {
            item = (BoardItem) HouseEditScreen.getPlacedItems(this.owner).elementAt(i);
            HouseEditScreen.getPlacedItems(this.owner).removeElement(item);
            Board.items.removeElement(item);
        }

        HouseEditScreen.getPlacedItems(this.owner).removeAllElements();
        HouseEditScreen.refreshMenu(this.owner);

        for (i = 0; i < HouseEditScreen.getTileMap(this.owner).length; ++i) {
            Board.tiles[i] = HouseEditScreen.getTileMap(this.owner)[i];
        }

        HouseEditScreen.setTileMap(this.owner, (short[]) null);
    }
}
