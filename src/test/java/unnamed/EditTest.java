/*
 * Drives HouseEditScreen's edit mode through key presses and GameTest's frames. The edit, moveTo
 * and buy helpers bring the screen to a state, and the tests read the result from the cursor,
 * Board, the pending and placed item lists and the server. The tests cover laying tiles within the
 * floor and wall rows, where bought items may go, paying or being refused, the two No answers, and
 * stepping through and discarding pending items.
 */
package unnamed;

import static org.junit.Assert.*;

import main.GameApp;

import org.junit.Test;

/** Re-tiling, buying, paying and discarding. */
public class EditTest extends GameTest {

	static HouseEditScreen screen() {
		return HouseEditScreen.getInstance();
	}

	/** Home, then Sửa nhà with the prices in. */
	static void edit() {
		// goHome leaves the room open with the house menu hidden; RIGHT opens the house menu, and
		// the two frames let the server answer with the prices.
		goHome();
		press(RIGHT);
		HouseTest.choose("Sửa nhà");
		frames(2);
	}

	/**
	 * The loops run until the cursor's tile equals x and y, so both must be cells the cursor can
	 * reach; '8' raises y and '2' lowers it, as the branches show.
	 */
	static void moveTo(int x, int y) {
		while (HouseEditScreen.getTileX(screen()) != x) {
			press(HouseEditScreen.getTileX(screen()) < x ? '6' : '4');
		}
		while (HouseEditScreen.getTileY(screen()) != y) {
			press(HouseEditScreen.getTileY(screen()) < y ? '8' : '2');
		}
	}

	static void expectMessage(String text) {
		assertTrue(GameApp.dialog.visible);
		assertEquals(text, GameApp.dialog.message);
		press(FIRE);
	}

	/** Buys the item at the tile, paying the first way or the second. */
	static void buy(String name, int x, int y, boolean second) {
		press(LEFT);
		HouseTest.choose("Mua đồ");
		HouseTest.choose(name);
		moveTo(x, y);
		press(LEFT);
		// choose takes the first label that starts with the text, so "Trả " picks the first
		// payment entry and "Trả 5 lượng" picks the second.
		HouseTest.choose(second ? "Trả 5 lượng" : "Trả ");
	}

	static short tile(int x, int y) {
		// Tiles are row-major on a 7-wide board, so (3, 5) reads index 5 * 7 + 3 = 38.
		return Board.tiles[y * 7 + x];
	}

	@Test
	public void layTilesWithinTheFloorAndWallLines() {
		edit();
		assertEquals(3, HouseEditScreen.getTileX(screen()));
		assertEquals(5, HouseEditScreen.getTileY(screen()));
		// The cursor starts on the door row at y 5, and '8' there leaves it at 5.
		press('8');
		assertEquals("the door row is tile 0", 5, HouseEditScreen.getTileY(screen()));
		press(LEFT);
		HouseTest.choose("Lát gạch");
		assertEquals(8, GameApp.menu.buttons.size());
		assertEquals("Gạch nâu(12xu)", HouseTest.label(1));
		HouseTest.choose("Gạch nâu");
		press(LEFT);
		// The brown tile at (3, 5) shows as tile 2 at once. The floor-only rule then refuses row
		// 1, leaving its tile 6, and row 0 gives the other message.
		assertEquals(2, tile(3, 5));
		moveTo(3, 1);
		press(LEFT);
		expectMessage("Không được lát ở đây.");
		assertEquals(6, tile(3, 1));
		moveTo(3, 0);
		press(LEFT);
		expectMessage("Bạn không được lát gạch ở đây hoặc đặt vật phẩm ở đây.");
		press('2');
		assertEquals("the cursor stays on the board", 0, HouseEditScreen.getTileY(screen()));
		press(FIRE);
		// FIRE ends tiling and puts the select command back on the left soft key.
		assertSame(screen().selectCommand, screen().leftCommand);
		press(LEFT);
		HouseTest.choose("Lát gạch");
		HouseTest.choose("Tường đỏ");
		press(LEFT);
		expectMessage("Bạn không được lát gạch ở đây hoặc đặt vật phẩm ở đây.");
		// The red wall is refused on row 0, where tile 10 stays, taken on row 1 and refused again
		// on row 2 as floor.
		assertEquals(10, tile(3, 0));
		moveTo(3, 1);
		press(LEFT);
		assertEquals(5, tile(3, 1));
		moveTo(3, 2);
		press(LEFT);
		expectMessage("Không được lát ở đây.");
		moveTo(0, 0);
		press('4');
		assertEquals(0, HouseEditScreen.getTileX(screen()));
	}

	@Test
	public void buyingChecksThePlaceAndLeavesTheItemWaiting() {
		edit();
		press(LEFT);
		HouseTest.choose("Mua đồ");
		assertEquals(3, GameApp.menu.buttons.size());
		assertEquals("Giường (300 xu)", HouseTest.label(0));
		assertEquals("Tranh (5 lượng)", HouseTest.label(1));
		press(RIGHT);
		buy("Giường", 3, 5, false);
		assertEquals(1, HouseEditScreen.getPendingItems(screen()).size());
		BoardItem bed = (BoardItem) HouseEditScreen.getPendingItems(screen()).elementAt(0);
		// The bed at tile (3, 5) sits at pixel 3 * 24 = 72, 5 * 24 = 120. Its payment 1 records
		// the first way of paying, and it is already in Board.items while it waits.
		assertEquals(72, bed.x);
		assertEquals(120, bed.y);
		assertEquals(1, bed.payment);
		assertTrue(Board.items.contains(bed));
		press(LEFT);
		expectMessage("Đã có vật phẩm");
		moveTo(3, 1);
		press(LEFT);
		expectMessage("Bạn không được đặt vật phẩm ở đây.");
		moveTo(0, 3);
		press(LEFT);
		expectMessage("Bạn không được đặt vật phẩm ở đây.");
		moveTo(6, 5);
		press(LEFT);
		expectMessage("Bạn không được đặt vật phẩm ở đây.");
		moveTo(6, 3);
		press(LEFT);
		expectMessage("Bạn không được đặt vật phẩm ở đây.");
		// FIRE leaves the bed's placement; the picture then has to go against a wall, and (5, 2)
		// is already taken.
		press(FIRE);
		press(LEFT);
		HouseTest.choose("Mua đồ");
		HouseTest.choose("Tranh");
		moveTo(5, 2);
		press(LEFT);
		expectMessage("Đã có vật phẩm");
		moveTo(3, 3);
		press(LEFT);
		expectMessage("Vật phẩm này phải đặt sát tường.");
		moveTo(2, 0);
		press(LEFT);
		expectMessage("Vật phẩm này phải đặt sát tường.");
		assertEquals(1, HouseEditScreen.getPendingItems(screen()).size());
	}

	/** A new tile at (3, 5) and a bed waiting, then Sửa xong and Yes. */
	static void askToPay() {
		edit();
		press(LEFT);
		HouseTest.choose("Lát gạch");
		HouseTest.choose("Gạch nâu");
		press(LEFT);
		press(FIRE);
		buy("Giường", 3, 5, false);
		// Two FIREs end the buying and bring up the "are you sure" question.
		press(FIRE);
		press(FIRE);
		assertEquals("Bạn có chắc muốn sửa nhà không ?", GameApp.dialog.message);
	}

	@Test
	public void payingPlacesTheItemsAndKeepsTheTiles() {
		askToPay();
		HouseTest.choose("Yes");
		frames(1);
		// The total 312 is the brown tile's 12 coins plus the bed's 300, and 1000 - 312 leaves the
		// 688 checked below.
		assertEquals("Tổng: 312 xu, 0 lượng. Trả tiền?", GameApp.dialog.message);
		HouseTest.choose("Yes");
		frames(1);
		expectMessage("Đã trả 312 xu, 0 lượng.");
		assertEquals(688, GameApp.hud.coins);
		assertEquals(3, HouseEditScreen.getPlacedItems(screen()).size());
		assertEquals(0, HouseEditScreen.getPendingItems(screen()).size());
		// The bed covers two cells, (3, 5) and (4, 5), both marked 38. The server keeps the new
		// tile 2 at index 38 and a third item.
		assertEquals(38, Board.cells[5 * 7 + 3]);
		assertEquals(38, Board.cells[5 * 7 + 4]);
		assertEquals(2, tile(3, 5));
		assertEquals(2, GameServer.getInstance().houses[1][5 * 7 + 3]);
		assertEquals(3, GameServer.getInstance().houseItems[1].size());
	}

	@Test
	public void withoutTheMoneyTheTilesGoBackAndTheItemsGo() {
		askToPay();
		// The server's coins drop to 100 before the two Yes answers, so paying 312 fails.
		GameServer.getInstance().coins[1] = 100;
		HouseTest.choose("Yes");
		frames(1);
		HouseTest.choose("Yes");
		frames(1);
		expectMessage("Bạn không đủ tiền.");
		// The refusal restores the old tile 3, removes the bed from Board.items, frees its second
		// cell back to 39 and leaves the server's coins as they were.
		assertEquals(3, tile(3, 5));
		assertEquals(2, HouseEditScreen.getPlacedItems(screen()).size());
		assertEquals(2, Board.items.size());
		assertEquals(39, Board.cells[5 * 7 + 4]);
		assertEquals(100, GameServer.getInstance().coins[1]);
	}

	@Test
	public void noAtEitherQuestionDropsThePendingChanges() {
		askToPay();
		// The first No comes at the "are you sure" question; the second round answers Yes, then No
		// at the total, and must also clear the saved tiles.
		HouseTest.choose("No");
		assertEquals(3, tile(3, 5));
		assertEquals(0, HouseEditScreen.getPendingItems(screen()).size());
		assertEquals(2, Board.items.size());
		askToPay();
		HouseTest.choose("Yes");
		frames(1);
		HouseTest.choose("No");
		assertEquals(3, tile(3, 5));
		assertEquals(0, HouseEditScreen.getPendingItems(screen()).size());
		assertEquals(2, Board.items.size());
		assertNull(HouseEditScreen.getSavedTiles(screen()));
	}

	@Test
	public void discardStepsThroughThePendingItems() {
		edit();
		buy("Giường", 3, 5, false);
		press(FIRE);
		buy("Ghế", 1, 5, false);
		press(FIRE);
		// RIGHT starts stepping through the pending items at index 0. FIRE moves to the chair at
		// index 1, with the cursor on its x 1, then wraps back to 0, and LEFT discards the bed,
		// leaving the chair, typeId 3.
		press(RIGHT);
		assertEquals(0, HouseEditScreen.getItemIndex(screen()));
		press(FIRE);
		assertEquals(1, HouseEditScreen.getItemIndex(screen()));
		assertEquals(1, HouseEditScreen.getTileX(screen()));
		press(FIRE);
		assertEquals(0, HouseEditScreen.getItemIndex(screen()));
		press(LEFT);
		assertEquals(1, HouseEditScreen.getPendingItems(screen()).size());
		assertEquals(3, ((BoardItem) HouseEditScreen.getPendingItems(screen()).elementAt(0)).typeId);
		press(RIGHT);
		assertEquals(-1, HouseEditScreen.getItemIndex(screen()));
		assertSame(screen().selectCommand, screen().leftCommand);
		// RIGHT leaves the stepping with index -1; RIGHT again re-enters it, and LEFT discards the
		// last item, after which the right soft key is cancel.
		press(RIGHT);
		press(LEFT);
		assertEquals(0, HouseEditScreen.getPendingItems(screen()).size());
		assertSame(screen().cancelCommand, screen().rightCommand);
	}

	@Test
	public void cellsAreMarkedByTheItemsCellKind() {
		goHome();
		int[] marks = { 48, 38, 67, 48 };
		for (short type = 0; type < 4; type++) {
			// An item at pixel (24, 96) covers cell (1, 4), index 4 * 7 + 1 = 29, and each of item
			// types 0 to 3 marks it with the matching value in marks.
			HouseEditScreen.markItemTiles(new BoardItem(0, 24, 96, 0, type));
			assertEquals(marks[type], Board.cells[4 * 7 + 1]);
		}
	}
}
