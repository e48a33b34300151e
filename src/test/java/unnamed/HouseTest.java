/*
 * Tests entering the houses area and going home, the owner's house menu and its Exit, a tile sheet
 * kept in the record store, the edit cursor's drawing, loadArea's cell marks, door and spawn
 * point, and the wall limit and tile lookup. The choose helper here is also used by the other
 * tests to pick a dialog or menu entry.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameApp;
import main.GameMidlet;

import org.junit.Test;

/** Going home, the house menu and drawing. */
public class HouseTest extends GameTest {

	static HouseEditScreen screen() {
		return HouseEditScreen.getInstance();
	}

	@Test
	public void entersTheAreaAndGoesHome() {
		assertTrue(GameApp.menu.visible);
		assertEquals("Về nhà", label(0));
		assertEquals("Vào nhà bạn bè", label(1));
		goHome();
		assertEquals(1, GameApp.state);
		// The server's sheet has 11 tiles, and the room is 7 by 7, so 49 tiles.
		assertEquals(11, Board.tileSet.tileCount);
		assertEquals(49, Board.tiles.length);
		assertEquals(2, Board.items.size());
		assertEquals(2, Board.pets.size());
		assertEquals("Lan", ((Pet) Board.pets.elementAt(1)).name);
		assertSame(GameMidlet.mainPet, Board.pets.elementAt(0));
		assertEquals(84, GameMidlet.mainPet.x);
		assertEquals(138, GameMidlet.mainPet.y);
	}

	@Test
	public void houseMenuOffersTheOwnerEverythingAndExitUnloadsSprites() {
		goHome();
		press(RIGHT);
		String[] owner = { "Kick", "Sửa nhà", "Bỏ vật phẩm", "Đổi nhà", "Sắp xếp đồ", "Exit" };
		assertEquals(owner.length, GameApp.menu.buttons.size());
		for (int i = 0; i < owner.length; i++) {
			assertEquals(owner[i], label(i));
		}
		// Exit reloads sprite 5, so the image after it is a different object.
		Image before = Cache.getInstance().assets.sprites.get(5);
		choose("Exit");
		assertFalse(GameApp.menu.visible);
		assertNotSame(before, Cache.getInstance().assets.sprites.get(5));
	}

	@Test
	public void aKeptTileSheetIsReadFromTheRecordStore() throws Exception {
		goHome();
		byte[] kept = Storage.read("avatarTileMap");
		// The kept record starts with the sheet id as a big-endian short, followed by the PNG
		// data, whose signature opens with 0x89.
		assertEquals(GameServer.SHEET_ID, (kept[0] << 8) | kept[1]);
		assertEquals((byte) 0x89, kept[2]);
		// A second start with a sheet of the same id kept, 12 tiles wide where the server's has 11.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(GameServer.SHEET_ID);
		// A 288 by 24 image holds 288 / 24 = 12 tiles. Kept under the server's sheet id, it is
		// read instead of downloaded, so the count becomes 12.
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(288, 24, java.awt.image.BufferedImage.TYPE_INT_RGB);
		javax.imageio.ImageIO.write(image, "png", out);
		Storage.write("avatarTileMap", bytes.toByteArray());
		fresh();
		GameMidlet.begin();
		press(FIRE);
		frames(2);
		assertEquals(12, Board.tileSet.tileCount);
	}

	@Test
	public void drawsTheCursorFrameAndThePreview() {
		goHome();
		press(RIGHT);
		choose("Sửa nhà");
		frames(2);
		press(LEFT);
		choose("Lát gạch");
		choose("Gạch xám");
		Image shot = Image.createImage(GameApp.screenWidth, GameApp.screenHeight);
		GameApp.currentScreen.draw(shot.getGraphics());
		int[] pixel = new int[1];
		// Pixel (96, 130) lies on the cursor frame's edge at column 4, and pixel (84, 126) lies
		// inside tile (3, 5), where the chosen grey tile is previewed.
		shot.getRGB(pixel, 0, 1, 4 * 24, 5 * 24 + 10, 1, 1);
		assertEquals(0x2FF807, pixel[0] & 0xFFFFFF);
		shot.getRGB(pixel, 0, 1, 3 * 24 + 12, 5 * 24 + 6, 1, 1);
		assertEquals(0x9696AA, pixel[0] & 0xFFFFFF);
	}

	@Test
	public void loadAreaMarksCellsFindsTheDoorAndTheSpawnPoint() {
		goHome();
		short[] tiles = new short[64];
		for (int i = 0; i < 64; i++) {
			// An 8-wide map: wall tiles 5 on row 0, tiles 0 on the last row and floor 1 in
			// between, with door tiles 3 at 59 and 60 and tile 9 at index 9.
			tiles[i] = (short) (i < 8 ? 5 : i >= 56 ? 0 : 1);
		}
		tiles[59] = 3;
		tiles[60] = 3;
		tiles[9] = 9;
		screen().loadArea((byte) 0, 1, tiles, (byte) 8, new Vector(), new Vector());
		// Door index 60 is column 60 - 56 = 4, so the pet starts at x 4 * 24 = 96.
		assertEquals(96, GameMidlet.mainPet.x);
		assertEquals(162, GameMidlet.mainPet.y);
		assertEquals(48, Board.cells[2]);
		assertEquals(48, Board.cells[9]);
		assertEquals(39, Board.cells[10]);
		// Both door cells are marked 21, the door tile at 60 is replaced by 0, and walls, tile 9
		// and the last row are marked 48.
		assertEquals(21, Board.cells[59]);
		assertEquals(21, Board.cells[60]);
		assertEquals(0, Board.tiles[60]);
		assertEquals(48, Board.cells[61]);
	}

	@Test
	public void wallLimitAndTileIndexComeFromTheMap() {
		goHome();
		press(RIGHT);
		choose("Sửa nhà");
		assertEquals(16, HouseEditScreen.getWallLimit());
		// findTileIndex gives 0 for tile 1 and 16 for tile 5, and -1 for tiles 10 and 255.
		assertEquals(0, HouseEditScreen.findTileIndex(screen(), 1));
		assertEquals(16, HouseEditScreen.findTileIndex(screen(), 5));
		assertEquals(-1, HouseEditScreen.findTileIndex(screen(), 10));
		assertEquals(-1, HouseEditScreen.findTileIndex(screen(), 255));
	}

	/** Chooses the entry of the open dialog or menu, moving to it with 8. */
	static void choose(String label) {
		// The dialog wins when it is visible. The match is the first label starting with the text,
		// reached with one '8' per entry above it, which assumes the selection starts at the top.
		Menu m = GameApp.dialog.visible ? GameApp.dialog : GameApp.menu;
		assertTrue(m.visible);
		for (int i = 0; i < m.buttons.size(); i++) {
			if (((Button) m.buttons.elementAt(i)).label.startsWith(label)) {
				for (int j = 0; j < i; j++) {
					press('8');
				}
				press(FIRE);
				return;
			}
		}
		fail("no " + label);
	}
}
