/*
 * Opens the game's resource files one at a time.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Loader {
	private static Loader instance;
	private InputStream in;

	public static Loader getInstance() {
		if (instance == null) {
			instance = new Loader();
		}
		return instance;
	}

	/** The resource's text, lines split on new lines. */
	public String[] readLines(String name) {
		// Any stream left from an earlier read is closed first, so only one resource is held open
		// at a time.
		close();
		in = getClass().getResourceAsStream(name);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		String s = "";
		try {
			for (int b; (b = in.read()) != -1;) {
				bytes.write(b);
			}
			s = new String(bytes.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		close();
		Vector lines = new Vector();
		int start = 0;
		// Each line ends at a '\n', which is dropped; a '\r' before it stays in the line. For
		// example, "a\nb" gives "a" and "b".
		for (int end; (end = s.indexOf('\n', start)) != -1; start = end + 1) {
			lines.addElement(s.substring(start, end));
		}
		// A last line without a trailing newline is still kept, while text ending in '\n' adds no
		// empty line.
		if (start < s.length()) {
			lines.addElement(s.substring(start));
		}
		String[] out = new String[lines.size()];
		lines.copyInto(out);
		return out;
	}

	/**
	 * Does nothing when no stream is open; a close error is only printed, and in is cleared either
	 * way.
	 */
	public void close() {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			in = null;
		}
	}
}
