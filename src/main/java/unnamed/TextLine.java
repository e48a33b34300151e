/*
 * A line of text: with its pixel width for a popup, at a position for a scrolling panel, or a
 * tile's name with its price in width.
 */
package unnamed;

public final class TextLine {
	public String text;
	public int width;
	/** Horizontal shift of a line too wide for its box; fitWidth slides it along. */
	public int offsetX;
	public int x;
	public int y;

	public TextLine() {
	}

	public TextLine(String text, int width) {
		this.text = text;
		this.width = width;
	}

	public TextLine(int x, int y, String text) {
		this.x = x;
		this.y = y;
		this.text = text;
	}

	/** Slides the line one pixel left each call; once it has passed, it comes in from the right. */
	public void fitWidth(int space) {
		offsetX--;
		if (offsetX + width < 0) {
			offsetX = space;
		}
	}
}
