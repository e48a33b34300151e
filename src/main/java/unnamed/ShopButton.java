/*
 * An entry of the farm shop: an animal (tab 0, its animation) or a farm item (tab 1, its icon).
 * Choosing it opens the amount chooser; choosing it again buys that many.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

final class ShopButton extends Button implements Action {
	private final int tab;
	private final int index;

	ShopButton(int tab, int index) {
		super(UiTexts.itemNames[tab == 0 ? 6 + index : index], null);
		this.tab = tab;
		this.index = index;
		action = this;
	}

	int price() {
		return tab == 0 ? GameData.animations[index].sizes[0] : GameData.getItem(101 + index).prices[0];
	}

	/** The selected entry puts its name and price in the popup. */
	public void update() {
		super.update();
		if (ItemGridMenu.itemChange && ItemGridMenu.getInstance().leftCommand == this) {
			ItemGridMenu.clearMessages();
			ItemGridMenu.addMessage(label);
			ItemGridMenu.addMessage(GameApp.formatPrice(price(), 0));
		}
	}

	public void paint(Graphics g, int x, int y) {
		if (tab == 0) {
			GameData.animations[index].drawFrame(g, ticks / 3 % GameData.animations[index].frames.length, x + 12, y + 12, 3);
		} else {
			Resources.itemIcons.drawFrame(index, x + 12, y + 12, 0, 3, g);
		}
	}

	public void execute() {
		if (!ItemGridMenu.isActive()) {
			ItemGridMenu.markActive();
		} else {
			ItemGridMenu.isAmount = false;
			GameServer.getInstance().buyFarm(tab, index, ItemGridMenu.getAmount());
		}
	}
}
