/*
 * Tests of pausing and saving a running game. They cover the pause dialog and its buttons, the
 * back key, the save made when Android pauses the app, and continuing from the menu with or
 * without a saved board. Boards are seeded and read through the Board helper.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

import device.Device;

import org.junit.Test;

public class PauseTest extends OnDevice {


	private static boolean paused() {
		return PopStar.pause.getParent() != null;
	}

	@Test
	public void pauseDialog() {
		// (240,440) starts a new game, and (425,795) opens the pause dialog and stops the music.
		device.tap(240, 440);
		device.tap(425, 795);
		assertTrue(paused());
		assertFalse(Game.assets.Cat_stage_36_wav.isPlaying());
		// While paused the screen does not act, so after 4 s no blue star shows yet.
		device.run(4);
		assertFalse(Board.now().contains("0"));
		// (240,360) resumes; the music plays again and the board fills without a gap.
		device.tap(240, 360);
		assertFalse(paused());
		assertTrue(Game.assets.Cat_stage_36_wav.isPlaying());
		device.run(4);
		assertFalse(Board.now().contains("9"));
		for (float button[] : new float[][] {{326, 245}, {406, 482}}) {
			device.tap(425, 795);
			assertTrue(paused());
			device.tap(button[0], button[1]);
			assertFalse(paused());
		}
		device.back();
		assertTrue(paused());
		device.back();
		assertFalse(paused());

		// Back then (148,245) leaves for the menu, saving level 1 with a live board equal to the
		// one on screen.
		device.back();
		device.tap(148, 245);
		assertSame(Menu.screen, Gdx.input.getInputProcessor());
		assertEquals(1, Game.setting.getSaveLevel());
		assertTrue(Game.setting.starGridAlive());
		assertEquals(Board.now(), Game.setting.getSaveStarGrid());
	}

	@Test
	public void homeKeySavesAndContinueRestores() throws Exception {
		// The yellow trio at (0,0) to (0,2) scores 5 + 15 + 25 = 45, taking the score from 5000 to
		// 5045.
		Board.play(device, 3, 5000, Board.of((x, y) -> y > 7 ? Board.EMPTY : x == 0 && y < 3 ? 4 : (x + y) % 2));
		Board.tap(device, 0, 0);
		device.run(1);
		String board = Board.now();
		// Leaving pauses the app, which saves the game. A restart followed by continue (240,352)
		// must restore the level, the score, the board and the level-3 target of 4500.
		device.leaveAndReturn();
		device.finish();
		device = Device.start();
		device.tap(240, 352);
		device.run(1);
		assertEquals(3, Board.level());
		assertEquals(5045, Board.score());
		assertEquals(3 * 10 * 3 + 3 * 1950 - 1440, Board.target());
		assertEquals(board, Board.now());
	}

	@Test
	public void continueWithoutABoard() {
		// With nothing saved, continue starts level 1 with a target of 1000.
		device.tap(240, 352);
		assertEquals(1, Board.level());
		assertEquals(1000, Board.target());

		device.back();
		device.tap(148, 245);
		// A saved level 2 without a live board continues at level 3 with the score kept, and deals
		// a full new board.
		Game.setting.saveLevel(2);
		Game.setting.saveScore(2600);
		Game.setting.setStarGridAlive(false);
		device.tap(240, 352);
		assertEquals(3, Board.level());
		assertEquals(2600, Board.score());
		device.run(3.5f);
		assertFalse(Board.now().contains("9"));
	}
}
