/*
 * A list of buttons drawn over the screen: the game's menus and, with a message above the
 * buttons, its dialogs. 2 and 8 (or the arrows) move, select, 5 or the left soft key choose, the
 * right soft key closes. Choosing closes the list before the button's action runs, so the action
 * may open another one. The icon form draws each button's icon beside its label.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

public final class Menu {
	public Vector buttons = new Vector();
	public boolean visible;
	public int selected;
	/** Text shown above the buttons, for a dialog. */
	public String message;
	/** 0: against the left edge, 2: centred. */
	private int align;
	private int width;
	private int top = -1;
	private int iconSize;
	private int rowHeight = 16;
	private int first;

	public void show(Vector buttons, int align) {
		this.buttons = buttons;
		this.align = align;
		width = 0;
		iconSize = 0;
		rowHeight = 16;
		top = -1;
		open();
	}

	/** The icon form: w wide from y down, each row row px high with a cell px icon. */
	public void show(Vector buttons, int w, int y, int cell, int row) {
		this.buttons = buttons;
		align = 2;
		width = w;
		top = y;
		iconSize = cell;
		rowHeight = row;
		open();
	}

	private void open() {
		selected = 0;
		first = 0;
		visible = true;
		if (this == GameApp.menu) {
			message = null;
		}
	}

	public void onKey(int code) {
		int n = buttons.size();
		if (code == '2' || code == -1) {
			selected = n == 0 ? 0 : (selected + n - 1) % n;
		} else if (code == '8' || code == -2) {
			selected = n == 0 ? 0 : (selected + 1) % n;
		} else if (code == '5' || code == Dispatcher.SELECT || code == Dispatcher.SOFT_LEFT) {
			choose(selected);
		} else if (code == Dispatcher.SOFT_RIGHT) {
			visible = false;
		}
	}

	public void tap(int x, int y) {
		int i = (y - rowsTop()) / rowHeight + first;
		if (y >= rowsTop() && i < buttons.size()) {
			choose(i);
		}
	}

	private void choose(int i) {
		if (i >= buttons.size()) {
			visible = false;
			return;
		}
		Button b = (Button) buttons.elementAt(i);
		visible = false;
		if (b.action != null) {
			b.action.execute();
		}
	}

	private String[] lines() {
		return message == null ? new String[0] : TextRenderer.labelFont.wrapText(message, boxWidth() - 8);
	}

	private int boxWidth() {
		return width > 0 ? width : GameApp.screenWidth - 20;
	}

	private int visibleRows() {
		int room = GameApp.screenHeight - Metrics.softKeyHeight - 4 - rowsTop();
		return Math.max(1, Math.min(buttons.size(), room / rowHeight));
	}

	private int rowsTop() {
		int text = lines().length * 14;
		if (top >= 0) {
			return top + 4 + text;
		}
		int h = text + buttons.size() * rowHeight + 8;
		int y = align == 2 ? GameApp.centerY - h / 2 : GameApp.screenHeight - Metrics.softKeyHeight - h;
		return Math.max(4, y) + 4 + text;
	}

	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		String[] text = lines();
		int rows = visibleRows();
		if (selected < first) {
			first = selected;
		} else if (selected >= first + rows) {
			first = selected - rows + 1;
		}
		int w = boxWidth();
		int x = align == 2 ? (GameApp.screenWidth - w) / 2 : 0;
		int y = rowsTop() - 4 - text.length * 14;
		int h = text.length * 14 + (buttons.size() == 0 ? 0 : rows * rowHeight) + 8;
		Layout.drawPanel(g, x, y, w, h, Layout.colors[2], Layout.colors[3], 1);
		for (int i = 0; i < text.length; i++) {
			TextRenderer.labelFont.drawString(g, text[i], x + w / 2, y + 4 + i * 14, 2);
		}
		for (int i = first; i < first + rows && i < buttons.size(); i++) {
			int ry = rowsTop() + (i - first) * rowHeight;
			if (i == selected) {
				Layout.fillRect(x + 2, ry, w - 4, rowHeight, Layout.colors[4], g);
			}
			Button b = (Button) buttons.elementAt(i);
			if (iconSize > 0) {
				b.paint(g, x + 4 + iconSize / 2, ry + rowHeight / 2);
				TextRenderer.labelFont.drawString(g, b.label, x + iconSize + 8, ry + (rowHeight - 12) / 2, 0);
			} else {
				TextRenderer.labelFont.drawString(g, b.label, x + 6, ry + 2, 0);
			}
		}
	}
}
