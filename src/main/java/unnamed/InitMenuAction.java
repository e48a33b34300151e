/*
 * Starts item selection on the owner: it selects the first placed item, has the board occupied by
 * the local player, and installs the discard, next and close buttons.
 */
package unnamed;

import main.GameMidlet;

final class InitMenuAction implements Action {

    final HouseEditScreen owner;

    InitMenuAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.setItemIndex(this.owner, 0);
        Board.occupy(GameMidlet.mainPet);
        // Element 0 is read without a size check, so an empty pending list throws here.
        HouseEditScreen.moveToItem(this.owner, (BoardItem) HouseEditScreen.getPlacedItems(this.owner).elementAt(0));
        this.owner.leftCommand = new Button("Bỏ", new ShowItemAction(this));
        this.owner.middleCommand = this.owner.nextCommand;
        this.owner.rightCommand = new Button("Close", new CloseMenuAction(this));
    }
}
