/*
 * The scroll of a grid of cells seen through a window: scrollTo keeps a cell's row in view, a drag
 * scrolls, and a tap names the cell under it.
 */
package unnamed;

import main.GameApp;

public final class ScrollState {
	public static int offsetY;

	private int x;
	private int y;
	private int cellWidth;
	private int cellHeight;
	private int columns;
	private int contentHeight;
	private int viewWidth;
	private int viewHeight;
	private int count;
	private int dragStart;
	private boolean grabbed;

	public void init(int x, int y, int cellWidth, int cellHeight, int contentWidth, int contentHeight, int viewWidth,
			int viewHeight, int count) {
		this.x = x;
		this.y = y;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.columns = contentWidth / cellWidth;
		this.contentHeight = contentHeight;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.count = count;
		offsetY = 0;
	}

	public void scrollTo(int index) {
		int row = index / columns * cellHeight;
		if (row < offsetY) {
			offsetY = row;
		} else if (row + cellHeight > offsetY + viewHeight) {
			offsetY = row + cellHeight - viewHeight;
		}
	}

	/** Follows a drag that began in the window; returns the index of a tapped cell, or -1. */
	public int update() {
		if (GameApp.pointerPressed) {
			grabbed = GameApp.isPointerIn(x, y, viewWidth, viewHeight);
			dragStart = offsetY;
		}
		if (!grabbed) {
			return -1;
		}
		int moved = GameApp.touchY - GameApp.touchStartY;
		if (GameApp.dragging) {
			offsetY = Math.max(0, Math.min(contentHeight - viewHeight, dragStart - moved));
		}
		if (GameApp.released) {
			grabbed = false;
			if (Math.abs(moved) < 10) {
				int index = (GameApp.touchStartY - y + offsetY) / cellHeight * columns + (GameApp.pointerX - x) / cellWidth;
				return index < count ? index : -1;
			}
		}
		return -1;
	}
}
