/*
 * One font in one colour. Anchors: 0 left, 1 right, 2 centred, all from the top.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer {
	/**
	 * renderer and labelFont share both size and colour, so they draw alike.
	 */
	public static final TextRenderer renderer = new TextRenderer(Font.SIZE_SMALL, 0xFFFFFF);
	public static final TextRenderer font = new TextRenderer(Font.SIZE_SMALL, 0xFFFF80);
	public static final TextRenderer labelFont = new TextRenderer(Font.SIZE_SMALL, 0xFFFFFF);
	public static final TextRenderer smallFont = new TextRenderer(Font.SIZE_SMALL, 0xE0E0E0);
	public static final TextRenderer valueFont = new TextRenderer(Font.SIZE_MEDIUM, 0xFFFF00);
	public static final TextRenderer timerFont = new TextRenderer(Font.SIZE_SMALL, 0x80FF80);

	private final Font face;
	private final int color;

	private TextRenderer(int size, int color) {
		this.face = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, size);
		this.color = color;
	}

	public int getWidth(String s) {
		return face.stringWidth(s);
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor) {
		g.setFont(face);
		g.setColor(color);
		// Any anchor other than 1 or 2 draws left-aligned.
		g.drawString(s, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT));
	}

	/** Breaks the text at spaces into lines no wider than width; a longer word keeps its line. */
	public String[] wrapText(String s, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// The loop also runs once start passes the last space, so the final word is taken.
		// Example: "ab cd" with room for "ab" only gives "ab", and then "cd" starts a new line.
		while (start <= s.length()) {
			int end = s.indexOf(' ', start);
			if (end == -1) {
				end = s.length();
			}
			String word = s.substring(start, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			// An empty line takes the next word whatever its width, so a word is never split. Two
			// spaces in a row give an empty word, which joins as an extra space.
			if (line.length() > 0 && getWidth(joined) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = joined;
			}
			start = end + 1;
		}
		// The line being built is always added, so an empty string gives one empty line.
		lines.addElement(line);
		String[] out = new String[lines.size()];
		lines.copyInto(out);
		return out;
	}
}
