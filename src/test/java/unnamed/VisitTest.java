/*
 * Tests the owner's house actions: removing and arranging placed items, kicking a visitor,
 * visiting a friend's house, the friend list's empty and loading cases, changing house, and eating
 * on arrival. Each test goes home, picks an entry from the house menu, then checks
 * HouseEditScreen, Board, PetList and the server's copy after a frame for the answer.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import main.GameApp;
import main.GameMidlet;

import org.junit.Test;

/** Placed items, visitors, friends, changing house and eating. */
public class VisitTest extends GameTest {

	static HouseEditScreen screen() {
		return HouseEditScreen.getInstance();
	}

	static Vector placed() {
		return HouseEditScreen.getPlacedItems(screen());
	}

	static void menu(String entry) {
		press(RIGHT);
		HouseTest.choose(entry);
	}

	@Test
	public void removePlacedItemsOneByOne() {
		goHome();
		menu("Bỏ vật phẩm");
		assertEquals(0, HouseEditScreen.getItemIndex(screen()));
		assertEquals(1, HouseEditScreen.getTileX(screen()));
		// Two FIREs step past both placed items and wrap back to index 0; a third moves to index
		// 1, which LEFT removes.
		press(FIRE);
		press(FIRE);
		assertEquals("next wraps", 0, HouseEditScreen.getItemIndex(screen()));
		press(FIRE);
		press(LEFT);
		frames(1);
		assertEquals(1, placed().size());
		assertEquals(0, HouseEditScreen.getItemIndex(screen()));
		assertEquals(1, GameServer.getInstance().houseItems[1].size());
		// Removing the item at index 1 frees cell (5, 2) to 39, while the other item keeps (2, 3)
		// at 38 until it is removed next.
		assertEquals(39, Board.cells[2 * 7 + 5]);
		assertEquals(38, Board.cells[3 * 7 + 2]);
		press(LEFT);
		frames(1);
		assertEquals(0, placed().size());
		assertEquals(0, Board.items.size());
		assertEquals(39, Board.cells[3 * 7 + 2]);
		press(RIGHT);
		assertEquals(-1, HouseEditScreen.getItemIndex(screen()));
		// RIGHT leaves with index -1 and restores the default left command. With no items left,
		// the menu shows Sửa nhà at 1 and Đổi nhà at 2.
		assertSame(Cache.getInstance().defaultCommand, screen().leftCommand);
		press(RIGHT);
		assertEquals("Sửa nhà", HouseTest.label(1));
		assertEquals("Đổi nhà", HouseTest.label(2));
	}

	@Test
	public void arrangeMovesAnItemAndBrowsingGoesOn() {
		goHome();
		menu("Sắp xếp đồ");
		// LEFT picks up the item at index 0, freeing its cells (1, 3) and (2, 3) to 39.
		press(LEFT);
		assertEquals(39, Board.cells[3 * 7 + 1]);
		assertEquals(39, Board.cells[3 * 7 + 2]);
		assertEquals(1, placed().size());
		EditTest.moveTo(4, 2);
		press(LEFT);
		EditTest.expectMessage("Bạn không được đặt vật phẩm ở đây.");
		EditTest.moveTo(1, 5);
		press(LEFT);
		// Dropping it at (1, 5) marks (1, 5) and (2, 5) as 38 and returns to browsing with next.
		// The server then stores it at pixel (24, 120), which is tile (1, 5).
		assertEquals(2, placed().size());
		assertEquals(38, Board.cells[5 * 7 + 1]);
		assertEquals(38, Board.cells[5 * 7 + 2]);
		assertEquals(39, Board.cells[3 * 7 + 1]);
		assertEquals(0, HouseEditScreen.getItemIndex(screen()));
		assertEquals("next", screen().middleCommand.label);
		frames(1);
		BoardItem kept = (BoardItem) GameServer.getInstance().houseItems[1].elementAt(0);
		assertEquals(24, kept.x);
		assertEquals(120, kept.y);
	}

	@Test
	public void kickSendsTheVisitorOutOfTheArea() {
		goHome();
		menu("Kick");
		assertEquals(1, GameApp.menu.buttons.size());
		HouseTest.choose("Lan");
		frames(1);
		assertEquals(1, Board.pets.size());
		// After the frame the visitor is gone from the room and the server, owner 2 is moved to
		// area 2, and the friend list shows that one.
		assertEquals(0, GameServer.getInstance().visitors[1].size());
		assertEquals(2, PetList.findByOwner(2).area);
		assertSame(PetList.getInstance(), GameApp.currentScreen);
		assertEquals(1, PetList.selection.size());
		press(RIGHT);
		menu("Kick");
		assertEquals(0, GameApp.menu.buttons.size());
	}

	@Test
	public void visitAFriendInThisArea() {
		goHome();
		// onEnterArea(0) reopens the area menu, from which the friend list offers two friends; '8'
		// and LEFT visit the second.
		screen().onEnterArea(0);
		HouseTest.choose("Vào nhà bạn bè");
		assertSame(PetList.getInstance(), GameApp.currentScreen);
		assertEquals(2, PetList.selection.size());
		press('8');
		press(LEFT);
		assertSame(screen(), GameApp.currentScreen);
		frames(2);
		// The visited house's tiles come from the server's house 3, with no items, and its menu
		// holds only Exit.
		assertEquals(GameServer.getInstance().houses[3][0], Board.tiles[0]);
		assertEquals(0, Board.items.size());
		menu("Exit");
		press(RIGHT);
		assertEquals(1, GameApp.menu.buttons.size());
		assertEquals("Exit", HouseTest.label(0));
	}

	@Test
	public void noFriendInTheAreaSaysSo() {
		goHome();
		for (int owner = 2; owner < 5; owner++) {
			// Owners 2 to 4 are moved to area 3, so none of them is in this area.
			PetList.findByOwner(owner).area = 3;
		}
		screen().showVisitorList();
		EditTest.expectMessage("Bạn không có bạn trong khu này.");
	}

	@Test
	public void theListWaitsForTheFriends() throws Exception {
		fresh();
		GameMidlet.begin();
		screen().showVisitorList();
		// Without going home first, the list waits in mode 2 with a loading dialog until the next
		// frame brings the friends.
		assertEquals(2, PetList.mode);
		assertEquals("Đang tải...", GameApp.dialog.message);
		frames(1);
		assertFalse(GameApp.dialog.visible);
		assertEquals(2, PetList.selection.size());
	}

	@Test
	public void changeHouseGivesANewEmptyOne() {
		goHome();
		menu("Đổi nhà");
		HouseTest.choose("OK");
		frames(1);
		assertEquals(0, placed().size());
		assertEquals(0, Board.items.size());
		// The new house has no items and no visitor, and the pet is back at x 84.
		assertEquals(1, Board.pets.size());
		assertEquals(84, GameMidlet.mainPet.x);
		assertEquals(0, GameServer.getInstance().houseItems[1].size());
	}

	@Test
	public void eatOnArrivingHome() {
		press(FIRE);
		frames(4);
		// Phở costs 30, and eating it takes 1000 to 970.
		assertEquals("Phở(30)", HouseTest.label(1));
		HouseTest.choose("Phở");
		frames(1);
		assertEquals(970, GameApp.hud.coins);
		EditTest.expectMessage("Bạn đã ăn Phở: -30 xu.");
	}
}
