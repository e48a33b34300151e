/*
 * Plain holder pairing a text string with an integer width.
 */
package unnamed;

public final class TextLine2 {
	public int width;

	public String text;

	public TextLine2() {
	}
}
