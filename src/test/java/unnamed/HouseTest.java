package unnamed;

import static org.junit.Assert.*;

import main.GameApp;
import main.GameMidlet;

import org.junit.Test;

public class HouseTest extends GameTest {

	@Test
	public void goesHome() {
		assertTrue(GameApp.menu.visible);
		assertEquals("Về nhà", label(0));
		assertEquals("Vào nhà bạn bè", label(1));
		goHome();
		assertEquals(49, Board.tiles.length);
		assertEquals(2, Board.items.size());
		assertEquals(84, GameMidlet.game.x);
		assertEquals(138, GameMidlet.game.y);
	}
}
