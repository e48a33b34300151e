package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import main.GameApp;
import main.GameMidlet;

import org.junit.Test;

public class HelpChatTest extends GameTest {

	static Object field(Class c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static int scroll(String name) {
		try {
			return ((Integer) field(ScrollTextPanel.class, null, name)).intValue();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Plays frames until the panel's scroll position has eased to its target, and gives it. */
	static int settled() {
		for (int i = 0; i < 40 && scroll("scrollPosition") != scroll("scrollTarget"); i++) {
			frames(1);
		}
		assertEquals(scroll("scrollTarget"), scroll("scrollPosition"));
		return scroll("scrollPosition");
	}

	/** A pointer event as the canvas queues it (1 press, 2 drag, 3 release), then a frame. */
	static void pointer(int type, int y) throws Exception {
		Method m = GameApp.class.getDeclaredMethod("pointer", int.class, int.class, int.class);
		m.setAccessible(true);
		m.invoke(null, type, 88, y);
		frames(1);
	}

	static ImageLine image(ScrollTextPanel panel, int i) {
		return (ImageLine) panel.images.elementAt(i);
	}

	static TextLine line(ScrollTextPanel panel, int i) {
		return (TextLine) panel.lines.elementAt(i);
	}

	@Test
	public void helpFromTheGameMenuScrollsAndCloses() throws Exception {
		goHome();
		press(LEFT);
		assertEquals("Trợ giúp", label(1));
		press('8', FIRE);
		ScrollTextPanel panel = (ScrollTextPanel) GameApp.currentScreen;
		assertEquals("Chào mừng bạn đến với", line(panel, 0).text);
		assertEquals("¶01", line(panel, 5).text);
		assertEquals(3, panel.images.size());
		assertTrue(image(panel, 2).stacked);
		assertEquals(image(panel, 1).y, image(panel, 2).y);
		int max = scroll("maxScroll");
		assertTrue(max > 0);

		// 2 at the top stays at 0; once the rows pass mid-view each 8 or 2 moves one row of 14;
		// the bottom holds at maxScroll.
		press('2');
		assertEquals(0, settled());
		press('8', '8', '8');
		assertEquals(9 * 14 - 177 / 2, settled());
		press('8');
		assertEquals(10 * 14 - 177 / 2, settled());
		press('2');
		assertEquals(9 * 14 - 177 / 2, settled());
		for (int i = 0; i < 30; i++) {
			press('8');
		}
		assertEquals(max, settled());

		// A drag moves the text with the finger; past the top it eases back to 0.
		pointer(1, 20);
		pointer(2, 190);
		assertEquals(max - 170, settled());
		pointer(3, 190);
		pointer(1, 20);
		pointer(2, 190);
		pointer(3, 190);
		int least = 0;
		for (int i = 0; i < 20; i++) {
			frames(1);
			least = Math.min(least, scroll("scrollPosition"));
		}
		assertTrue(least < 0);
		assertEquals(0, settled());

		// A tap brings the tapped row to mid-view, and 8 goes on from that row.
		pointer(1, 180);
		pointer(3, 180);
		assertEquals((180 - 15) / 14 * 14 - 177 / 2, settled());
		press('8');
		assertEquals(((180 - 15) / 14 + 1) * 14 - 177 / 2, settled());

		// The friends list that the server's news opens over it closes back to it, then Close
		// goes back to the house.
		HouseEditScreen.getInstance().showVisitorList();
		assertSame(panel, PetList.getInstance().previous);
		press(RIGHT);
		assertSame(panel, GameApp.currentScreen);
		press(RIGHT);
		assertSame(HouseEditScreen.getInstance(), GameApp.currentScreen);
		frames(1);
	}

	@Test
	public void setContentPlacesRowsAndImages() {
		Hashtable images = new Hashtable();
		images.put("5", Image.createImage(40, 20));
		images.put("6", Image.createImage(30, 30));
		ScrollTextPanel panel = ScrollTextPanel.getInstance();
		int height = GameApp.screenHeight - 25 - Metrics.softKeyHeight;

		panel.setContent(images, "", "Aµ5,17,0µB");
		assertEquals(20, line(panel, 0).x);
		assertEquals(14, line(panel, 0).y);
		assertEquals(GameApp.centerX, image(panel, 0).x);
		assertEquals(33, image(panel, 0).y);
		assertEquals(33 + 20 - 10 + 14, line(panel, 1).y);
		assertEquals("B", line(panel, 1).text);
		assertEquals(0, scroll("maxScroll"));

		// The taller stacked image pushes the one before down: their bottoms line up.
		panel.setContent(images, "", "Aµ5,20,0µµ6,24,1µB");
		assertEquals(43, image(panel, 0).y);
		assertEquals(33, image(panel, 1).y);
		assertEquals(GameApp.screenWidth - 10 - 13, image(panel, 1).x);
		assertEquals(33 + 30 - 10 + 14, line(panel, 1).y);

		// Paragraphs and a hex icon row, long enough to scroll: the last row plus 38 px of slack.
		StringBuffer text = new StringBuffer("Aµ5,17,0µ");
		for (int i = 0; i < 20; i++) {
			text.append("x¶0A¶");
		}
		panel.setContent(images, "", text.append("y").toString());
		assertEquals("¶0A", line(panel, 2).text);
		assertEquals(line(panel, 2).y + 7, line(panel, 3).y);
		int last = line(panel, panel.lines.size() - 1).y;
		assertEquals(last - height + 38, scroll("maxScroll"));
	}

	@Test
	public void chatLineComesBackWithTheSpeakersName() throws Exception {
		if (GameMidlet.instance == null) {
			new GameMidlet();
		}
		goHome();
		Display display = Display.getDisplay(GameMidlet.instance);
		Vector shown = (Vector) field(Hud.class, GameApp.hud, "chat");
		String[] texts = { "  ", "Xin chào" };
		int before = shown.size();
		for (int t = 0; t < texts.length; t++) {
			Object last = display.getCurrent();
			press(LEFT, '8', '8', FIRE);
			for (int i = 0; i < 100 && display.getCurrent() == last; i++) {
				Thread.sleep(10);
			}
			ChatBox box = (ChatBox) display.getCurrent();
			box.setString(texts[t]);
			box.commandAction((Command) field(ChatBox.class, box, "ok"), box);
			assertEquals(before, shown.size());
			frames(2);
		}
		assertEquals(before + 1, shown.size());
		assertEquals("Minh: Xin chào", shown.lastElement());

		Board.hoverIndex = 3;
		HouseEditScreen.resetNpcState();
		assertEquals(-1, Board.hoverIndex);
		assertEquals(0, GameServer.getInstance().npcState);
	}
}
