/*
 * Button action that opens the house screen's tiling or item-buying menu.
 */
package unnamed;

final class TileMenuAction implements Action {

	private HouseEditScreen owner;

	TileMenuAction(HouseEditScreen parent) {
		owner = parent;
	}

	public final void execute() {
		owner.showTileMenu();
	}
}
