/*
 * Starts item selection on the owner: it selects the first pending item, sets the board's pet to
 * the main pet, and installs the discard, next and close buttons.
 */
package unnamed;

import main.GameMidlet;

final class InitMenuAction implements Action {

    final HouseEditScreen owner;

    InitMenuAction(HouseEditScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        HouseEditScreen.setSelectedIndex(this.owner, 0);
        Board.setPet(GameMidlet.mainPet);
        // Element 0 is read without a size check, so an empty pending list throws here.
        HouseEditScreen.setSelectedItem(this.owner, (BoardItem) HouseEditScreen.getPendingItems(this.owner).elementAt(0));
        this.owner.leftButton = new Button("Bỏ", new ShowItemAction(this));
        this.owner.rightButton = this.owner.nextCommand;
        this.owner.centerButton = new Button("Close", new CloseMenuAction(this));
    }
}
