/*
 * Tests of the three props on the bar at y 710: the bomb, the paint and the rainbow. Each use
 * costs 5 diamonds from the starting 20. Tapping a prop again cancels it, and the bomb is clipped
 * at the board's edge. When fewer than 5 diamonds are left, the gift pack opens instead, and a
 * paid gift pack adds 300.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.PopStar;

import device.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import smsbilling.SmsBilling;

public class PropTest extends OnDevice {

	/**
	 * X positions of the prop buttons; BAR is their shared y.
	 */
	private static final int BOMB = 290, PAINT = 353, RAINBOW = 416, BAR = 710;


	/** Blue and green checkerboard, the top half of column 9 empty. */
	private static int cell(int x, int y) {
		// Five empty cells give the board some gaps, so it is not full.
		return x == 9 && y > 4 ? Board.EMPTY : (x + y) % 2;
	}

	private void play() {
		Board.play(device, 1, 0, Board.of(PropTest::cell));
	}

	/** The prop bar shows what the settings hold. */
	private static long diamonds() {
		// Read by reflection, and it must always match the settings.
		long shown = Device.field(PopStar.prop, "diamondAmount");
		assertEquals(Game.setting.getDiamondAmount(), shown);
		return shown;
	}

	@Test
	public void props() {
		play();
		device.tap(BOMB, BAR);
		// The bomb at (5,5) clears the 3x3 block from (4,4) to (6,6). The stars above fall 3
		// cells, and 5 diamonds are spent.
		Board.tap(device, 5, 5);
		device.run(1);
		assertEquals(Board.of((x, y) -> x < 4 || x > 6 ? cell(x, y) : y < 4 ? cell(x, y) : y < 7 ? cell(x, y + 3)
				: Board.EMPTY), Board.now());
		assertEquals(15, diamonds());

		device.tap(PAINT, BAR);
		// Painting (2,2) with the swatch at (274,236) makes the cell at index 2 * 10 + 2 = 22 red
		// (3).
		Board.tap(device, 2, 2);
		device.tap(274, 236);
		assertEquals('3', Board.now().charAt(22));
		assertEquals(10, diamonds());

		String before = Board.now();
		// The rainbow recolours the stars without moving them, so the same cells stay filled.
		device.tap(RAINBOW, BAR);
		String after = Board.now();
		assertNotEquals(before, after);
		assertEquals(before.replaceAll("[0-4]", "0"), after.replaceAll("[0-4]", "0"));
		assertEquals(5, diamonds());
	}

	@Test
	public void cancelBackAndTheBoardsEdge() {
		play();
		String before = Board.now();
		// A second tap cancels each prop, so the next board tap does nothing. (418,236) closes the
		// paint panel without painting, and no diamonds are spent.
		device.tap(BOMB, BAR);
		device.tap(BOMB, BAR);
		Board.tap(device, 0, 0);
		device.tap(PAINT, BAR);
		device.tap(PAINT, BAR);
		Board.tap(device, 0, 0);
		assertNull(Device.<Actor>field(PopStar.starWorld, "paintPanel").getParent());
		device.tap(PAINT, BAR);
		Board.tap(device, 2, 2);
		device.tap(418, 236);
		assertEquals(before, Board.now());
		assertEquals(20, diamonds());

		device.tap(BOMB, BAR);
		// At (0,1) the bomb covers only columns 0 to 1 and rows 0 to 2, and the cells above drop
		// 3.
		Board.tap(device, 0, 1);
		device.run(1);
		assertEquals(Board.of((x, y) -> x > 1 ? cell(x, y) : y < 7 ? cell(x, y + 3) : Board.EMPTY), Board.now());
		assertEquals(15, diamonds());
	}

	@Test
	public void theGiftPackWhenDiamondsRunShort() {
		// With 4 diamonds, below the cost of 5, every prop opens the gift pack instead. (406,592)
		// closes it, and the board stays the same.
		Game.setting.setDiamondAmount(4);
		play();
		String before = Board.now();
		for (int prop : new int[] {BOMB, PAINT, RAINBOW}) {
			device.tap(prop, BAR);
			assertNotNull(PopStar.youhun.getParent());
			device.tap(406, 592);
			Board.tap(device, 0, 0);
		}
		assertEquals(before, Board.now());

		device.tap(BOMB, BAR);
		// (240,265) buys the gift pack. Unpaid, it shows a toast and changes nothing; paid, it
		// takes 4 to 304 after the next frame.
		device.tap(240, 265);
		assertNull(PopStar.youhun.getParent());
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(4, diamonds());
		SmsBilling.setPaid(true);
		device.tap(BOMB, BAR);
		device.tap(240, 265);
		device.frame();
		assertEquals("[pay 5175846, pay 5175846]", SmsBilling.requests().toString());
		assertEquals(304, diamonds());
	}
}
