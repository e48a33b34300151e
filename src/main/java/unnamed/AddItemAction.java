/*
 * Adds a new board item of the given type at the owner's current tile, at 24 pixels per tile, to
 * the board's shared list and to the owner's pending list.
 */
package unnamed;

final class AddItemAction implements Action {

    private HouseEditScreen owner;
    private final ItemType item;

    AddItemAction(HouseEditScreen owner, ItemType item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        // Both numeric BoardItem arguments are 1, which is the only difference from
        // AddSecondItemAction.
        BoardItem boardItem = new BoardItem(1, HouseEditScreen.getTileX(this.owner) * 24, HouseEditScreen.getTileY(this.owner) * 24, 1, this.item.id);
        Board.items.addElement(boardItem);
        Board.setItems(Board.items);
        HouseEditScreen.getPendingItems(this.owner).addElement(boardItem);
    }
}
