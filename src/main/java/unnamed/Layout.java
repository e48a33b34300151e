/*
 * A framed box centred on the screen with a strip of tabs along its top, the current tab showing
 * its title, and the drawing helpers the panels share.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameApp;

public final class Layout {
	/** Panel, border, popup, popup border, highlight. */
	public static int[] colors = { 0x203048, 0xD0B070, 0x304060, 0xFFFFFF, 0x2080C0 };

	private static Layout instance;
	private String title = "";
	private int width;
	private int height;
	private int tabs;
	private int tabIndex;

	public static Layout getInstance() {
		if (instance == null) {
			instance = new Layout();
		}
		return instance;
	}

	public void setup(String title, int width, int height, int tabs) {
		this.width = width;
		this.height = height;
		this.tabs = tabs;
		setTitle(title, 0);
	}

	public void setTitle(String title, int tabIndex) {
		this.title = title;
		this.tabIndex = tabIndex;
	}

	public void paint(Graphics g) {
		int x = GameApp.centerX - width / 2;
		int y = GameApp.centerY - height / 2;
		drawPanel(g, x, y, width, height, colors[0], colors[1], 1);
		int w = TextRenderer.labelFont.getWidth(title) + 10;
		for (int i = 0; i < tabs; i++) {
			if (i != tabIndex) {
				drawPanel(g, x + 5 + i * 10 + (i > tabIndex ? w - 10 : 0), y + 4, 10, 16, colors[2], colors[1], 1);
			}
		}
		drawPanel(g, x + 5 + tabIndex * 10, y + 2, w, 18, colors[4], colors[1], 1);
		TextRenderer.labelFont.drawString(g, title, x + 10 + tabIndex * 10, y + 4, 0);
	}

	public static void drawCell(Graphics g, int x, int y, int size) {
		drawPanel(g, x + 1, y + 1, size - 2, size - 2, colors[2], colors[0], 1);
	}

	public static void fillRect(int x, int y, int w, int h, int color, Graphics g) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

	/** Filled with c1 inside an n px border of c2. */
	public static void drawPanel(Graphics g, int x, int y, int w, int h, int c1, int c2, int n) {
		fillRect(x, y, w, h, c2, g);
		fillRect(x + n, y + n, w - 2 * n, h - 2 * n, c1, g);
	}

	public static void drawFrame(Graphics g, int x, int y, int w, int h) {
		drawPanel(g, x, y, w, h, colors[0], colors[1], 1);
	}

	/** A left and a right arrow, n px per step of their size, either side of x .. x + w. */
	public static void drawArrows(Graphics g, int n, int x, int y, int w) {
		int s = 4 * n;
		g.setColor(colors[1]);
		g.fillTriangle(x - 2, y, x - 2 - s, y + s, x - 2, y + 2 * s);
		g.fillTriangle(x + w + 2, y, x + w + 2 + s, y + s, x + w + 2, y + 2 * s);
	}

	/** A row w px wide holding n icons iconId, centred, with a rule either side. */
	public static void drawIcon(int x, int y, int w, int n, int iconId, Graphics g) {
		TileSet icons = Resources.rowIcons;
		int left = x + (w - n * icons.width) / 2;
		fillRect(x, y + icons.height / 2, w, 1, colors[1], g);
		for (int i = 0; i < n; i++) {
			icons.drawFrame(iconId, left + i * icons.width, y, 0, 0, g);
		}
	}
}
