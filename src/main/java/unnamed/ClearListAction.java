/*
 * Removes every pending item from the owner's list and the board's shared list, walking from the
 * end so that removals leave unread entries in place, then resets the screen.
 */
package unnamed;

final class ClearListAction implements Action {

    private HouseEditScreen owner;

    ClearListAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        for (int i = HouseEditScreen.getPendingItems(this.owner).size() - 1; i >= 0; --i) {
            BoardItem item = (BoardItem) HouseEditScreen.getPendingItems(this.owner).elementAt(i);
            HouseEditScreen.getPendingItems(this.owner).removeElement(item);
            Board.items.removeElement(item);
        }

        Screen.reset();
    }
}
