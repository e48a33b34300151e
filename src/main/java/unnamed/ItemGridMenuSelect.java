/*
 * Runs the item selected in the grid.
 */
package unnamed;

final class ItemGridMenuSelect implements Action {

	private final ItemGridMenu menu;

	ItemGridMenuSelect(ItemGridMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		ItemGridMenu.activateSelected(menu);
	}
}
