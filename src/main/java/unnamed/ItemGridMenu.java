/*
 * A singleton overlay that shows tabbed grids of Button items, five per row, drawn over whatever
 * screen was current when it opened. show installs the tab titles, the item vectors and the
 * per-tab fallback buttons, then updateList sizes the grid and primes the shared GameApp.scroller.
 * Each frame, update slides the panel in and ticks the buttons, handleInput moves the selection or
 * switches tab, and paint draws the grid, the message popup and the amount chooser. Most state is
 * static and shared across instances, and listItem and filterList must be set by show before
 * update, handleInput or paint run. While isAmount is set, arrows and taps change the amount
 * instead of the selection.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

/*
 * the menu the items will be putted
 */
public final class ItemGridMenu extends Metrics {
	// instance
	public static ItemGridMenu instance;
	/**
	 * Tab titles passed to show, indexed by tabIndex; there must be at least as many as there are
	 * item vectors.
	 */
	private static String[] tabs;
	// size
	private static int nTabs;
	// position
	private static int left;
	/**
	 * Set by initMenu so the box is centred on GameApp.centerX and centerY; the grid itself starts
	 * at (left + 5, top + 22), below the 22 px tab strip.
	 */
	private static int top;
	// dimension
	private static int boxWidth;
	/**
	 * Derived in the constructor from cellSize 24: width 5 * 24 + 11 = 131 and height 6 * 24 + 10
	 * = 154.
	 */
	private static int boxHeight;
	private static int cellSize;
	// number of column
	private static int colCount = 5;
	// number of rows
	private static int rowCount;
	// number of visible rows
	private static int nRow = 5;
	// selected tab
	public static int tabIndex;
	// items of each tab
	public Vector[] listItem;
	// buttons shown for tabs without items
	private Vector defaultItemList;
	// filtered buttons of each tab
	private Vector[] filterList;
	// select index
	public static int selectIndex = 0;
	// is entering amount
	public static boolean isAmount = false;
	// amount of item
	private static int amount = 0;
	/**
	 * Extra height added to the grid clip and the scroller viewport; updateList always leaves it
	 * at 0.
	 */
	private static int scrollOffsetY = 0;
	// message when touch an item
	private static Vector item_messages = new Vector();
	// slide variables
	private int animOffsetY;
	// screen drawn behind the menu
	public static Metrics parentScreen;
	/**
	 * Whole-second timestamp of the last selection change; paint shows the item popup only once at
	 * least one second has passed since it.
	 */
	private int changeSecond = 0;
	public boolean expand = false;
	/**
	 * Set whenever the selection or the list changes and cleared only by clearMessages.
	 */
	public static boolean itemChange = false;
	private int popupWidth = 80;

	public static ItemGridMenu getInstance() {
		if (instance == null) {
			instance = new ItemGridMenu();
		}
		return instance;
	}

	public final void open() {
		// Remembers the screen to draw underneath, and starts the panel 50 px below the screen
		// bottom so update can slide it up.
		parentScreen = GameApp.currentScreen;
		animOffsetY = GameApp.screenHeight + 50;
		changeSecond = (int) (System.currentTimeMillis() / 1000);
		itemChange = true;
		super.open();
	}

	public ItemGridMenu() {
		// cellSize must be set first, because the box size and initMenu's centring are both
		// derived from it.
		cellSize = 24;
		boxWidth = 5 * cellSize + 11;
		boxHeight = 6 * cellSize + 10;
		initMenu();
		rightCommand = new Button("Close", new ItemGridMenuClose(this));
		leftCommand = new Button("select", new ItemGridMenuSelect(this));
	}

	/*
	 * initialize menu
	 */
	public static void initMenu() {
		left = GameApp.centerX - boxWidth / 2;
		top = GameApp.centerY - boxHeight / 2;
	}

	/*
	 * return amount of object were selected
	 */
	public static int getAmount() {
		return amount;
	}

	/**
	 * call it to show amount screen
	 */
	public static void markActive() {
		isAmount = true;
	}

	/*
	 * return true if move amount menu is showing
	 */
	public static boolean isActive() {
		return isAmount;
	}

	/*
	 * add message for item
	 */
	public static void addMessage(String msg) {
		if (msg == null)
			return;
		// The pixel width is measured once with labelFont so paint can compare it against the
		// space available.
		item_messages.addElement(new TextLine(msg, TextRenderer.labelFont.getWidth(msg)));
	}

	/*
	 * show menu
	 * 
	 * @param tabs tab titles
	 * 
	 * @param listItems all object on board
	 * 
	 * @param defaultItemList list button for tabs
	 */
	public final void show(String[] tabs, Vector[] listItems, Vector defaultItemList) {
		// Resetting the tab and leaving amount mode before updateList keeps it from using a tab or
		// mode left over from an earlier show.
		tabIndex = 0;
		this.listItem = listItems;
		// One empty filter slot per tab; setFilteredItems fills them and update reads them to
		// choose middleCommand.
		this.filterList = new Vector[listItems.length];
		this.defaultItemList = defaultItemList;
		ItemGridMenu.tabs = tabs;
		nTabs = listItem.length;
		isAmount = false;
		updateList();
		Layout.getInstance().setup(ItemGridMenu.tabs[tabIndex], boxWidth, boxHeight, nTabs);
	}

	/*
	 * update list
	 */
	public final void updateList() {
		selectIndex = 0;
		if (listItem[tabIndex] != null) {
			// Full rows decide the visible height, partial rows are then added, and rowCount is
			// padded up to nRow. Example: 12 items give 2 full rows, so nRow is 2 and the
			// remainder makes rowCount 3; 17 items give 3 full rows, so nRow is 5 unless expand is
			// set, and rowCount goes from 4 up to 5. A null tab keeps the previous rowCount and
			// nRow.
			rowCount = listItem[tabIndex].size() / 5;
			if (rowCount >= 3 && !expand) {
				nRow = 5;
			} else {
				nRow = 2;
			}
			if (listItem[tabIndex].size() % 5 != 0)
				rowCount++;
			if (rowCount < nRow)
				rowCount = nRow;

		}
		int cnt = 1;
		// A tab without items is treated as one single-column cell, so the scroller still has one
		// entry to select.
		if (listItem[tabIndex] == null) {
			colCount = 1;
		} else {
			cnt = listItem[tabIndex].size();
			colCount = 5;
		}
		scrollOffsetY = cellSize / 2;
		if (rowCount == 2)
			scrollOffsetY = 0;
		scrollOffsetY = 0;
		// Viewport for the scroller: origin at the grid corner, cells of cellSize, content five
		// columns by rowCount rows, and a visible area nRow rows high.
		GameApp.scroller.init(left + 5, top + 22, cellSize, cellSize, cellSize * 5, cellSize * rowCount, cellSize * 5, nRow * cellSize
				+ scrollOffsetY, cnt);
		updateSelectedButton();
		Layout.getInstance().setTitle(tabs[tabIndex], tabIndex);
	}

	/*
	 * update drawer animation
	 */
	public final void update() {
		parentScreen.update();

		// Each frame adds minus half the offset, rounded down by the arithmetic shift; if the
		// start is 370 it goes 185, 92, 46, 23, 11, 5, 2, 1, 0. A value of -1 would stay at -1,
		// because -(-1) >> 1 is 0, so it is reset explicitly.
		if (animOffsetY != 0)
			animOffsetY += -animOffsetY >> 1;
		if (animOffsetY == -1)
			animOffsetY = 0;

		if (listItem[tabIndex] != null) {
			int cnt = listItem[tabIndex].size();
			Button b;
			for (int i = 0; i < cnt; i++) {
				b = (Button) listItem[tabIndex].elementAt(i);
				b.update();
			}
		}
		// middleCommand is the filtered entry at the same index, or null when the tab has no filter
		// or the index is past its end.
		if (filterList[tabIndex] == null || selectIndex >= filterList[tabIndex].size())
			middleCommand = null;
		else
			middleCommand = (Button) filterList[tabIndex].elementAt(selectIndex);
	}

	/*
	 * show filter list at certain tab
	 * 
	 * @param appendList list of item were filtered
	 * 
	 * @param index tab to apply this filter
	 */
	public final void setFilteredItems(Vector appendList, int index) {
		filterList[index] = appendList;
	}

	/*
	 * user input processing
	 */
	public final void handleInput() {
		if (isAmount) {
			if (GameApp.isKeyPressed(4)) {
				addAmount(-1);
			} else if (GameApp.isKeyPressed(6)) {
				addAmount(1);
			}
			if (GameApp.pointerPressed) {
				// Hit box of the amount chooser, 86 by 50, one row below the selected cell as the grid
				// is scrolled, centred on it and kept from the screen's left edge, as paint places it.
				int y = top + 22 + (1 + selectIndex / colCount) * cellSize - ScrollState.offsetY;
				int x = Math.max(0, left + 5 + (selectIndex % colCount) * cellSize + cellSize / 2 - 43);

				if (GameApp.isPointerIn(x, y, 86, 50)) {
					// deltaX is measured from 5 px right of the box centre: more than 15 px to the
					// right raises the amount, more than 15 px to the left lowers it, and a tap in
					// between performs the current button's action.
					int deltaX = GameApp.pointerX - (x + 43 + 5);
					if (deltaX > 15)
						addAmount(1);
					else if (deltaX < -15)
						addAmount(-1);
					else if (leftCommand != null)
						leftCommand.action.execute();
				}
			}
		} else {
			if (GameApp.isKeyPressed(2)) {
				// Up moves one row only when the selection is below the first row; the scroller
				// then follows the new index.
				if (listItem[tabIndex] != null && listItem[tabIndex].size() > 0 && (selectIndex / colCount) > 0)
					selectIndex -= colCount;
				// check height
				GameApp.scroller.scrollTo(selectIndex);
				updateSelectedButton();

			} else if (GameApp.isKeyPressed(4)) {
				// At the first column, or in a single-column tab, left switches to the previous
				// tab instead of moving the selection.
				if (selectIndex % colCount != 0 && colCount != 1)
					selectIndex--;
				else
					moveTab(-1);
				updateSelectedButton();
			} else if (GameApp.isKeyPressed(6)) {
				if (selectIndex % colCount != 4 && colCount != 1)
					selectIndex++;
				else
					moveTab(1);
				updateSelectedButton();
			} else if (GameApp.isKeyPressed(8)) {
				// Down moves only in a five-column grid and only while another row exists below;
				// that row may be a padding row with no item.
				if (colCount == 5 && ((selectIndex / 5) + 1 < rowCount))
					selectIndex += colCount;
				// check height
				GameApp.scroller.scrollTo(selectIndex);
				updateSelectedButton();
			}
			// moving tab
			if (GameApp.pointerPressed) {
				// A tap in the tab strip switches tab. The current title is taken as a box w px
				// wide that starts at left + 5 + tabIndex * 10, and a tap left or right of that
				// box goes to the previous or next tab.
				if (GameApp.isPointerIn(0, top, GameApp.screenWidth, 22)) {
					int w = TextRenderer.labelFont.getWidth(tabs[tabIndex]) + 10;
					int deltaX = GameApp.pointerX - left - 5 - tabIndex * 10 - w / 2;

					if (deltaX < -w / 2)
						moveTab(-1);
					else if (deltaX > w / 2)
						moveTab(1);
				}
			}
		}
		// The base handling runs after the menu's own handling, in both modes.
		super.handleInput();
	}

	/*
	 * change amount, wrapping between 0 and 99
	 */
	private void addAmount(int v) {
		// Example: 0 minus 1 gives 99, and 99 plus 1 gives 0. The refresh afterwards also restarts
		// the popup timer.
		amount += v;
		if (amount < 0)
			amount = 99;
		if (amount > 99)
			amount = 0;
		updateSelectedButton();
	}

	/*
	 * move selected index
	 */
	public final void selectCell(int index) {
		if (isAmount)
			return;
		// A second tap on the index that is already selected performs the current button's action,
		// so the first tap selects and the second activates; in amount mode taps are ignored.
		if (selectIndex == index && leftCommand != null) {
			leftCommand.action.execute();
		}
		this.selectIndex = index;
		updateSelectedButton();
	}

	/*
	 * move selected tab
	 */
	private void moveTab(int v) {
		// Wraps at both ends, then rebuilds the grid for the new tab, which also resets
		// selectIndex to 0.
		tabIndex += v;
		if (tabIndex == nTabs)
			tabIndex = 0;
		if (tabIndex < 0)
			tabIndex = nTabs - 1;
		updateList();
	}

	/*
	 * update selected object at current tab
	 */
	private void updateSelectedButton() {
		// Past the end of the items, the tab's default button is used instead; a null default
		// leaves the previous leftCommand in place.
		if (listItem[tabIndex] != null && selectIndex < listItem[tabIndex].size())
			leftCommand = (Button) listItem[tabIndex].elementAt(selectIndex);
		else if (defaultItemList != null && tabIndex < defaultItemList.size()) {
			Button b = (Button) defaultItemList.elementAt(tabIndex);
			if (b != null)
				leftCommand = b;
		} else
			leftCommand = null;
		itemChange = true;
		// Restarting changeSecond keeps the popup hidden for at least a second after every change.
		changeSecond = (int) (System.currentTimeMillis() / 1000);
	}

	/*
	 * remove the selected item from the current tab
	 */
	public final void removeSelected() {
		// The item and the filtered entry at the same index are removed together, so the two
		// vectors stay aligned by index.
		listItem[tabIndex].removeElementAt(selectIndex);
		if (filterList != null && filterList[tabIndex] != null)
			filterList[tabIndex].removeElementAt(selectIndex);
		itemChange = true;
		updateSelectedButton();
	}

	public final void paint(Graphics g) {

		// Draw order: the parent screen, then a dimming overlay, then the panel shifted down by
		// the slide offset.
		parentScreen.draw(g);
		GameApp.paintOverlay(g);
		g.translate(0, animOffsetY);
		Layout.getInstance().paint(g);
		g.translate(left + 5, top + 22);

		if (listItem[tabIndex] != null) {
			// Clips to the visible rows, then shifts up by the scroll offset, so the content moves
			// under a fixed window.
			g.setClip(0, 0, colCount * cellSize, nRow * cellSize + scrollOffsetY);
			g.translate(0, -ScrollState.offsetY);
			for (int i = 0; i < 5 * rowCount; i++)
				Layout.drawCell(g, cellSize * (i % 5), cellSize * (i / 5), cellSize);
			Layout.fillRect(3 + selectIndex % colCount * cellSize, selectIndex / colCount * cellSize + 3, cellSize - 5, cellSize - 5,
					0x22ff77, g);
			Button b;
			int cnt = listItem[tabIndex].size();
			// Draws only from the first visible row through nRow + 1 rows, so a partly visible
			// bottom row still appears. Example: offsetY 30 with cellSize 24 starts at row 1,
			// index 5, and stops before index 5 + 5 * 6 = 35 when nRow is 5.
			for (int i = ScrollState.offsetY / cellSize * 5; i < 5 * (ScrollState.offsetY / cellSize) + 5 * (nRow + 1) && i < cnt; i++) {
				b = (Button) listItem[tabIndex].elementAt(i);
				b.paint(g, cellSize * (i % 5), cellSize * (i / 5));
			}
			// Undoes the scroll shift, so the overlays below are placed relative to the grid
			// origin.
			g.translate(0, ScrollState.offsetY + scrollOffsetY);
			g.setClip(0, 0, boxWidth - 9, boxHeight);
			// In the two-row layout the messages sit below the grid at y 52; otherwise they appear
			// in a popup beside the selected cell.
			if (nRow == 2) {
				if (item_messages != null && selectIndex < listItem[tabIndex].size()) {
					for (int i = 0; i < item_messages.size(); i++) {
						TextLine t = (TextLine) item_messages.elementAt(i);
						if (t.width > boxWidth + 5)
							t.fitWidth(boxWidth + 5);
						TextRenderer.smallFont.drawString(g, t.text, t.offsetX + 2, 52 + i * 15, 0);
					}
				}
			} else {
				if (System.currentTimeMillis() / 1000 - changeSecond >= 1) {
					if (!isAmount && item_messages != null && selectIndex < listItem[tabIndex].size()) {
						// draw context menu
						int px1 = (selectIndex % colCount) * cellSize - popupWidth / 2 + cellSize / 2;
						int py1 = (selectIndex / colCount + 1) * cellSize - ScrollState.offsetY + 5;

						int w = popupWidth;
						int h = item_messages.size() * 15 + 10;
						if (py1 + h + top + 12 > GameApp.screenHeight) {
							py1 -= (h + cellSize + 10);
						}
						if (py1 + top < 0)
							py1 = -top;
						if (px1 + left + 5 + w > GameApp.screenWidth) {
							px1 = GameApp.screenWidth - (left + 5 + w);
						} else if (px1 + left < 0)
							px1 = -left;
						g.setClip(px1, py1, popupWidth, h);
						Layout.drawPanel(g, px1, py1, popupWidth, h, Layout.colors[2], Layout.colors[3], 1);
						for (int i = 0; i < item_messages.size(); i++) {
							TextLine t = (TextLine) item_messages.elementAt(i);
							if (t.width > w + 5)
								t.fitWidth(w);
							TextRenderer.smallFont.drawString(g, t.text, t.offsetX + px1 + 3, py1 + 5 + i * 15, 0);
						}
					}
				}
			}
			if (isAmount) {
				int py1 = (1 + selectIndex / colCount) * cellSize - ScrollState.offsetY;
				int px1 = (selectIndex % colCount) * cellSize;

				// Keeps the 86 px chooser inside the screen horizontally by moving its reference
				// x.
				if (px1 + cellSize / 2 - 43 + left + 5 < 0) {
					px1 = -cellSize / 2 + 43 - left - 5;
				} else if (px1 + cellSize / 2 - 43 + 86 > GameApp.screenWidth) {
					px1 = GameApp.screenWidth - 86 - cellSize / 2 + 43;
				}

				g.setClip(cellSize / 2 + px1 - 43, py1, 86, 50);
				// draw choose amount
				Layout.drawFrame(g, cellSize / 2 + px1 - 43, py1, 86, 50);
				TextRenderer.labelFont.drawString(g, "amount: ", cellSize / 2 + px1, 4 + py1, 2);
				TextRenderer.valueFont.drawString(g, amount + "", 5 + cellSize / 2 + px1, 17 + py1, 2);
				Layout.drawArrows(g, 1, cellSize / 2 + px1 - 7, py1 + 22, 22);
				// Tab 1 prices the item as the item table's first price times amount; other tabs
				// use the first sizes entry of the selected animation times amount.
				if (tabIndex == 1) {
					Resources.itemIcons.drawFrame(selectIndex, px1 - 10, 2 + 23 + py1, 0, 3, g);
					// show price
					ItemInfo info = GameData.getItem(selectIndex + 101);
					String msg = "Price: " + (info.prices[0] * amount) + "Coin";
					TextRenderer.labelFont.drawString(g, msg, cellSize / 2 + 5 + px1, 9 + 23 + py1, 2);
				} else {
					GameData.animations[selectIndex].drawFrame(g, 7, px1 - 10, 2 + 23 + py1, 3);
					TextRenderer.labelFont.drawString(g, GameData.animations[selectIndex].sizes[0] * amount + "Coin", cellSize / 2 + 5 + px1, 9 + 23 + py1, 2);
				}
			}
		} else {
			// A tab with no items shows its default button in place of the grid.
			g.setClip(0, 0, boxWidth - 10, boxHeight);
			((Button) defaultItemList.elementAt(tabIndex)).paint(g, 0, 0);
		}
		super.paint(g);
	}

	/**
	 * clear menu data
	 */
	public static void clearMessages() {
		itemChange = false;
		item_messages.removeAllElements();
	}

	/*
	 * remove filter
	 */
	final static void clearFilters(ItemGridMenu owner, Vector[] vector) {
		// Discards owner's whole per-tab filter array at once.
		owner.filterList = null;
	}

	static void activateSelected(ItemGridMenu owner) {
		// Acts only when the index points at a real item, not a padding cell or a default button,
		// then refreshes leftCommand.
		if (selectIndex < owner.listItem[tabIndex].size()) {
			((Button) owner.listItem[tabIndex].elementAt(selectIndex)).action.execute();
			owner.updateSelectedButton();
		}
	}

}
