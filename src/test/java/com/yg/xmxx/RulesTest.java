/*
 * Plays the real game on a simulated device to check level rules: pair scores, reaching the
 * target, the bonus when no move is left, moving to the next level, and the game-over choices.
 * Each test sets up a board through Board, taps cells or layout points, and runs game time so
 * animations finish. It then checks the score, level, target, saved settings or which screen has
 * input.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarYouhun;

import device.Device;

import org.junit.Test;

/** The rules that a level rests on, on boards arranged through the saved game. */
public class RulesTest extends OnDevice {


	/** Row 0: purple pair up column 0, blue, red pair, green. */
	private static String pairs() {
		// Traced: row 0 reads 2,0,3,3,1 from left to right, (0,1) holds 2, and every other cell is
		// EMPTY.
		return Board.of((x, y) -> x == 0 && y < 2 ? 2 : y > 0 || x > 4 ? Board.EMPTY : x == 1 ? 0 : x == 4 ? 1 : 3);
	}

	private boolean levelClear() {
		// The badge is a private field read by reflection; it counts as shown only while it sits,
		// compared by identity, among the children of the board's parent group.
		Object badge = Device.field(PopStar.score, "levelClear");
		return PopStar.starWorld.getParent().getChildren().contains((com.badlogic.gdx.scenes.scene2d.Actor) badge, true);
	}

	@Test
	public void reachingTheTargetExactlyShowsTheBadge() {
		Board.play(device, 1, 980, pairs());
		Board.tap(device, 0, 0);
		assertEquals(1000, Board.score());
		assertEquals(true, levelClear());
		assertEquals(1, Device.plays(Game.assets.sound_nextgame));
		// the red pair, side by side, is a move left: the level goes on
		device.run(1.5f);
		assertEquals("0331", Board.now().replace("9", ""));
		assertEquals(1000, Board.score());
	}

	@Test
	public void deadEndBonusAndNextLevel() {
		Board.play(device, 1, 0, pairs());
		Board.tap(device, 2, 0);
		device.run(1.5f);
		// the purple pair, one above the other, is a move left
		assertEquals("2201", Board.now().replace("9", ""));
		Board.tap(device, 0, 0);
		device.run(2.5f);
		// 2 left: 20 + 20 + 2000 - 20 * 4
		assertEquals(1960, Board.score());
		assertEquals(2, Board.level());
		assertEquals(2500, Board.target());
		device.run(3.5f);
		assertFalse(Board.now().contains("9"));
		assertEquals(2, Game.setting.getSaveLevel());
		assertEquals(1960, Game.setting.getLastScore());
	}

	@Test
	public void noBonusForTenOrMoreAndTheBestScoreStays() {
		// The stored best of 3000 beats the 20 scored, so it must outlast the loss.
		Game.setting.saveBestScore(3000);
		Board.lose(device, 1, 0, 2);
		assertEquals(20, Board.score());
		assertEquals(3000, Game.setting.getBestScore());
		assertEquals(0, Game.setting.getSaveLevel());
	}

	@Test
	public void gameOverCloseGoesToTheMenu() {
		Board.lose(device, 1, 0, 0);
		device.tap(406, 592);
		device.tap(406, 482);
		assertSame(Menu.screen, Gdx.input.getInputProcessor());
		assertEquals(20, Game.setting.getDiamondAmount());
	}

	@Test
	public void gameOverCountdownSpendsByItself() {
		Board.lose(device, 1, 0, 0);
		device.tap(406, 592);
		// Eight seconds spend nothing; the further 1.5 s ends the countdown, which closes the
		// dialog and takes 5 diamonds, 20 to 15.
		device.run(8);
		assertEquals(20, Game.setting.getDiamondAmount());
		device.run(1.5f);
		assertNull(PopStarYouhun.over.getParent());
		assertEquals(15, Game.setting.getDiamondAmount());
		assertEquals(1, Board.level());
	}

	@Test
	public void keepReplaysTheLevelFromTheScoreItBeganWith() {
		Game.setting.saveLastScore(1000);
		// Losing lifts 1200 to 1600, yet keeping returns to the saved 1000.
		Board.lose(device, 2, 1200, 0);
		assertEquals(1600, Board.score());
		device.tap(406, 592);
		device.tap(240, 175);
		assertEquals(2, Board.level());
		assertEquals(1000, Board.score());
		assertEquals(2500, Board.target());
	}

	@Test
	public void keepWithoutDiamondsOffersTheGiftPack() {
		Game.setting.setDiamondAmount(4);
		Board.lose(device, 1, 0, 0);
		device.tap(406, 592);
		device.tap(240, 175);
		assertNotNull(PopStarYouhun.over.getParent());
		assertNotNull(PopStar.youhun.getParent());
		assertEquals(4, Game.setting.getDiamondAmount());
	}
}
