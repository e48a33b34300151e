/*
 * Closes the item grid: drops its filters and messages and goes back to the screen under it.
 */
package unnamed;

final class ItemGridMenuClose implements Action {

	private final ItemGridMenu menu;

	ItemGridMenuClose(ItemGridMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		ItemGridMenu.clearFilters(menu, null);
		ItemGridMenu.clearMessages();
		ItemGridMenu.isAmount = false;
		ItemGridMenu.parentScreen.open();
	}
}
