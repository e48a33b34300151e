/*
 * Tests the farm reached from the game menu: its objects and wandering animals, the ItemGridMenu
 * shop, Walker idling and walking, the grid's moves, amounts and scrolling, and MapObject drawing
 * and culling. The farm, tap and pixel helpers bring the screen up and read it back; taps are
 * written straight into GameApp's pointer fields and take effect on the next frame. Pixels come
 * from a fresh drawing of the current screen, with alpha masked off.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameApp;

import org.junit.Test;

public class FarmTest extends GameTest {

	/** Home, then the game menu's first entry: the farm, as the server sends it. */
	static FarmScreen farm() {
		goHome();
		press(LEFT);
		assertEquals(UiTexts.areaNames[5], label(0));
		press(FIRE);
		frames(1);
		// With Camera.x at 0, the later taps and pixel reads can use the animals' own posX as
		// screen x.
		Camera.x = 0;
		return FarmScreen.getInstance();
	}

	/** A tap: pressed and released within one frame. */
	static void tap(int x, int y) {
		GameApp.pointerX = x;
		// Start and current y are set equal and both pressed and released are set, so the one
		// frame sees a tap with no drag.
		GameApp.touchY = GameApp.touchStartY = y;
		GameApp.pointerPressed = GameApp.released = true;
		frames(1);
	}

	/** The colour at x, y of the current screen drawn anew. */
	static int pixel(int x, int y) {
		Image screen = Image.createImage(GameApp.screenWidth, GameApp.screenHeight);
		GameApp.currentScreen.draw(screen.getGraphics());
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		// getRGB returns ARGB; masking keeps only the RGB colour the asserts compare.
		return rgb[0] & 0xFFFFFF;
	}

	@Test
	public void farmShowsItsObjectsAndWanderingAnimalsAndTheSelectedOnesStatus() {
		FarmScreen farm = farm();
		assertSame(farm, GameApp.currentScreen);
		int[] types = { 2, 12, -4, -5, -6, -3, -2, -8, -7 };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], ((MapObject) farm.objects.elementAt(i)).type);
		}
		assertEquals(0xFF2020, pixel(19, 44));
		assertEquals(2, farm.animals.size());
		Walker chicken = (Walker) farm.animals.elementAt(0);
		assertEquals(50, chicken.kind);
		// Tapping on the chicken selects it on Board.selected, and its status is then drawn above
		// the sprite, whose height depends on its current step.
		tap(chicken.posX, chicken.posY + 14 - 5);
		assertSame(chicken, Board.selected);
		int sh = Resources.creatureSprites[0][chicken.stepIndex].height;
		assertEquals(0xFF4040, pixel(chicken.posX - 10, chicken.posY - sh - 20 + 14));
		int x = chicken.posX;
		int y = chicken.posY;
		// Sixty frames are enough for a wandering animal to leave its place; RIGHT then goes back
		// to the house screen.
		frames(60);
		assertTrue(chicken.posX != x || chicken.posY != y);
		press(RIGHT);
		assertTrue(GameApp.currentScreen instanceof HouseEditScreen);
		assertEquals("Về nhà", label(0));
	}

	@Test
	public void shopSellsAnimalsAndItemsForCoins() {
		FarmScreen farm = farm();
		press(LEFT);
		ItemGridMenu shop = ItemGridMenu.getInstance();
		assertSame(shop, GameApp.currentScreen);
		assertEquals("Pig", ((Button) shop.listItem[0].elementAt(2)).label);
		assertEquals("Fertilizer", ((Button) shop.listItem[1].elementAt(0)).label);
		assertEquals(6, shop.listItem[1].size());
		// Two rights reach index 2, the Pig, and LEFT opens the amount chooser. Two pigs at 200
		// each take 1000 to 600 and add two animals, the last of kind 52.
		press('6', '6', LEFT);
		assertTrue(ItemGridMenu.isActive());
		while (ItemGridMenu.getAmount() != 2) {
			press('6');
		}
		press(LEFT);
		frames(1);
		assertEquals(1000 - 2 * 200, GameApp.hud.coins);
		assertEquals(4, farm.animals.size());
		assertEquals(52, ((Walker) farm.animals.elementAt(3)).kind);
		// Index 1 bought three times costs more than 600, so the dialog refuses and the coins
		// stay.
		press(FIRE, '4', LEFT);
		while (ItemGridMenu.getAmount() != 3) {
			press('6');
		}
		press(LEFT);
		frames(1);
		assertEquals("Bạn không đủ tiền.", GameApp.dialog.message);
		assertEquals(600, GameApp.hud.coins);
		// FIRE closes the message, and the two lefts reach the second tab's first item. The amount
		// 3 is still set, so 3 * 20 = 60 coins are taken and the cache holds 6.
		press(FIRE, '4', '4', LEFT, LEFT);
		frames(1);
		assertEquals(600 - 3 * 20, GameApp.hud.coins);
		assertEquals(6, Cache.count);
		press(FIRE, RIGHT);
		assertSame(farm, GameApp.currentScreen);
	}

	@Test
	public void walkersIdleThenWalkToTheirTargetAndStop() {
		FarmScreen farm = farm();
		Walker pig = Walker.findById(farm.animals, 2);
		assertEquals(52, pig.kind);
		assertNull(Walker.findById(farm.animals, 9));
		pig.stopMoving();
		// With pauseTicks at 3, three ticks leave the pig idle and in place. The fourth starts the
		// walk, state 1, with a new pause of at least 12.
		pig.pauseTicks = 3;
		int x = pig.posX;
		for (int i = 0; i < 3; i++) {
			pig.tick();
			assertTrue(pig.state != 1);
			assertEquals(x, pig.posX);
		}
		pig.tick();
		assertEquals(1, pig.state);
		assertTrue(pig.pauseTicks >= 12);
		Placement target = pig.target;
		// The loop is capped at 500 ticks; the walk ends within 6 pixels of the target, and a
		// further tick no longer moves it.
		for (int i = 0; i < 500 && pig.state == 1; i++) {
			pig.tick();
		}
		assertTrue(MathUtil.distance(pig.posX, pig.posY, target.x, target.y) <= 6);
		x = pig.posX;
		pig.tick();
		assertEquals(x, pig.posX);
		// moveStep stops one step past the target, and before leaving the board
		Walker w = new Walker(100, 100, 7, (byte) 50);
		w.setTarget(new Placement(110, 100));
		w.updateAim();
		w.state = 1;
		while (w.state == 1) {
			w.moveStep();
		}
		// From 100 towards 110, moveStep ends at 111, one step past the target, and startX
		// follows. The second walker, aiming at -40, stops at the board's edge, 0.
		assertEquals(111, w.posX);
		assertEquals(100, w.posY);
		assertEquals(111, w.startX);
		w = new Walker(2, 100, 8, (byte) 50);
		w.setTarget(new Placement(-40, 100));
		w.updateAim();
		w.state = 1;
		while (w.state == 1) {
			w.moveStep();
		}
		assertEquals(0, w.posX);
	}

	@Test
	public void gridMovesSwitchesTabsAndCountsAmounts() {
		farm();
		press(LEFT);
		ItemGridMenu shop = ItemGridMenu.getInstance();
		// '2' on the top row keeps index 0. '4' at index 0 goes to the other tab, 1, and the next
		// '4' comes back.
		press('2');
		assertEquals(0, ItemGridMenu.selectIndex);
		press('4');
		assertEquals(1, ItemGridMenu.tabIndex);
		press('4', '6', '6', '6', '6');
		assertEquals(0, ItemGridMenu.tabIndex);
		assertEquals(4, ItemGridMenu.selectIndex);
		// Moving right off index 4 crosses into tab 1, and two downs end at index 5, the second
		// row of that tab's six items.
		press('6', '8', '8');
		assertEquals(1, ItemGridMenu.tabIndex);
		assertEquals(5, ItemGridMenu.selectIndex);
		press(FIRE);
		while (ItemGridMenu.getAmount() != 0) {
			press('4');
		}
		// Amounts wrap: one below 0 gives 99, and one above 99 gives 0.
		press('4');
		assertEquals(99, ItemGridMenu.getAmount());
		press('6');
		assertEquals(0, ItemGridMenu.getAmount());
		// the chooser under the cell, kept on screen: its right arrow adds, its left one takes away
		int arrows = GameApp.centerY - 77 + 22 + 2 * 24 + 25;
		tap(68, arrows);
		assertEquals(1, ItemGridMenu.getAmount());
		tap(28, arrows);
		assertEquals(0, ItemGridMenu.getAmount());
		press(FIRE, FIRE, '4');
		assertEquals(0, ItemGridMenu.tabIndex);
		// a tap selects a cell, a second tap on it chooses it
		int left = GameApp.centerX - 65 + 5;
		int top = GameApp.centerY - 77 + 22;
		tap(left + 24 + 12, top + 12);
		assertEquals(1, ItemGridMenu.selectIndex);
		assertFalse(ItemGridMenu.isActive());
		tap(left + 24 + 12, top + 12);
		assertTrue(ItemGridMenu.isActive());
		// Removing index 1 leaves three items, and the Pig moves into index 1, so it becomes the
		// left and middle command.
		shop.removeSelected();
		frames(1);
		assertEquals(3, shop.listItem[0].size());
		assertEquals("Pig", shop.leftCommand.label);
		assertSame(shop.leftCommand, shop.middleCommand);
		// rows: full rows of five, then a part row; under three full rows two show at once
		Vector[] tabs = { buttons(12), buttons(17) };
		// With 12 buttons, three downs reach index 10 and scroll by one 24-pixel row; the later
		// moves end at index 20 with the scroll back at 0.
		shop.show(new String[] { "a", "b" }, tabs, null);
		press('8', '8', '8');
		assertEquals(10, ItemGridMenu.selectIndex);
		assertEquals(24, ScrollState.offsetY);
		press('6', '6', '6', '6', '6', '8', '8', '8', '8', '8');
		assertEquals(20, ItemGridMenu.selectIndex);
		assertEquals(0, ScrollState.offsetY);
	}

	static Vector buttons(int n) {
		Vector v = new Vector();
		for (int i = 0; i < n; i++) {
			v.addElement(new Button("" + i, null));
		}
		return v;
	}

	@Test
	public void mapObjectsAreCulledAndDrawTheirLayers() {
		farm();
		Image screen;
		int[] rgb = new int[1];
		Object[][] cases = { { new MapObject(-4, 40, 40, 32), new int[] { 0x206020, 0xE04040 } },
				{ new MapObject(-8, 40, 40, 16), new int[] { 0x808080, 0xE0E0A0 } },
				{ new MapObject(-6, 180, 40, 2), new int[] { 0xFFFFFF, 0xFFFFFF } },
				{ new MapObject(-6, 180, 40, 40), new int[] { 0x40A040, 0x40A040 } } };
		for (int i = 0; i < cases.length; i++) {
			for (int on = 0; on < 2; on++) {
				// Each case is drawn once with both flags off and once with both on. The pixel at
				// min(posX, 170), 40 gives the colour expected for each; the objects at x 180
				// leave the pixel at 170 white when the last argument is 2 and cover it when it is
				// 40.
				Walker.slotsUnlocked[1] = on == 1;
				RubbishInfo.count = on;
				screen = Image.createImage(176, 220);
				MapObject o = (MapObject) cases[i][0];
				o.paint(screen.getGraphics());
				screen.getRGB(rgb, 0, 1, Math.min(o.posX, 170), 40, 1, 1);
				assertEquals(((int[]) cases[i][1])[on], rgb[0] & 0xFFFFFF);
			}
		}
	}
}
