/*
 * Undoes edits by removing every pending item from the owner's list and the board's shared list,
 * returning the avatar to the spawn point, copying the saved tile map back into Board.tiles and then setting the saved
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
        for (i = HouseEditScreen.getPendingItems(this.owner).size() - 1; i >= 0; --i) {
            item = (BoardItem) HouseEditScreen.getPendingItems(this.owner).elementAt(i);
            HouseEditScreen.getPendingItems(this.owner).removeElement(item);
            Board.items.removeElement(item);
        }

        HouseEditScreen.getPendingItems(this.owner).removeAllElements();
        HouseEditScreen.resetAvatarToSpawn(this.owner);

        for (i = 0; i < HouseEditScreen.getSavedTiles(this.owner).length; ++i) {
            Board.tiles[i] = HouseEditScreen.getSavedTiles(this.owner)[i];
        }

        HouseEditScreen.clearSavedTiles(this.owner, null);
    }
}
