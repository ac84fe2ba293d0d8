/*
 * Tests of play on boards seeded through Board.of and Board.play. They cover the deal of a new
 * game, a lost level with its gift pack and game-over dialogs, the idle hint, and pops. The
 * scoring and the fireworks after a large pop are checked, as are the gravity that fills gaps and
 * closes empty columns, and the rising combo sounds.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarStar;
import com.yg.xmxx.game.PopStarYouhun;

import device.Device;

import org.junit.Test;

public class PlayTest extends OnDevice {


	@Test
	public void newGame() {
		// (240,440) starts a new game at level 1; after 3.5 s the ready-go sound and the Go sound
		// have played once each.
		device.tap(240, 440);
		assertTrue(Gdx.input.getInputProcessor() instanceof PopStar);
		assertEquals(1, Board.level());
		assertEquals(1000, Board.target());
		device.run(3.5f);
		assertEquals(1, Device.plays(Game.assets.sound_readygo));
		assertEquals(1, Device.plays(Game.assets.Go_002));
		int stars = 0;
		for (Actor actor : PopStar.starWorld.getChildren()) {
			PopStarStar star = (PopStarStar) actor;
			assertTrue(star.isVisible());
			// on its cell, or pulsing there for the idle hint
			assertEquals(star.getGridX() * 48 + 2, star.getX(), 2);
			assertEquals(star.getGridY() * 48 + 2, star.getY(), 2);
			stars++;
		}
		// A full 10x10 board has 100 visible stars.
		assertEquals(100, stars);
		assertFalse(Board.now().contains("9"));
		assertTrue(Game.assets.Cat_stage_36_wav.isPlaying());
		assertFalse(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
	}

	@Test
	public void levelEnd() {
		// With level 1, score 0 and no extra stars, popping the purple pair leaves 9 stars and no
		// move, so the level ends.
		Board.lose(device, 1, 0, 0);
		// 9 left: 20 + 2000 - 20 * 81 = 400 points, short of 1000
		assertEquals(400, Board.score());
		assertEquals(Board.of((x, y) -> Board.EMPTY), Board.now());
		assertEquals(400, Game.setting.getBestScore());
		// The best score becomes 400, and the saved level is cleared to 0.
		assertEquals(0, Game.setting.getSaveLevel());
		assertNotNull(PopStar.youhun.getParent());
		// (406,592) closes the gift pack, and (240,175) closes the game-over dialog. The diamonds
		// drop from 20 to 15, and a new level 1 starts from 0.
		device.tap(406, 592);
		assertNull(PopStar.youhun.getParent());
		assertNotNull(PopStarYouhun.over.getParent());
		device.tap(240, 175);
		assertNull(PopStarYouhun.over.getParent());
		assertEquals(15, Game.setting.getDiamondAmount());
		device.run(3.5f);
		assertEquals(1, Board.level());
		assertEquals(0, Board.score());
		assertFalse(Board.now().contains("9"));
	}

	/** A checkerboard of blue and green: no two neighbours alike. */
	private static int checker(int x, int y) {
		return (x + y) % 2;
	}

	/** The cells of the stars that pulse. */
	private static String pulsing() {
		StringBuilder cells = new StringBuilder();
		for (Actor actor : PopStar.starWorld.getChildren()) {
			PopStarStar star = (PopStarStar) actor;
			// Any running action counts as pulsing, since only the hint animates stars that sit
			// still.
			if (star.getActions().size > 0) {
				cells.append(star.getGridX()).append(star.getGridY()).append(' ');
			}
		}
		return cells.toString();
	}

	@Test
	public void idleHint() {
		// the largest group: purple (3,2) (3,3) (4,3)
		Board.play(device, 1, 0, Board.of((x, y) -> y == 9 && x < 2 ? 4
				: x == 3 && (y == 2 || y == 3) || x == 4 && y == 3 ? 2 : checker(x, y)));
		// The hint shows after about 2 s idle, on the largest group (3,2) (3,3) (4,3), and not
		// after 1 s.
		device.run(1);
		assertEquals("", pulsing());
		device.run(1);
		assertEquals("32 33 43 ", pulsing());
		// Tapping the lone star at (0,0) stops the hint and restarts the idle wait.
		Board.tap(device, 0, 0);
		assertEquals("", pulsing());
		device.run(1.5f);
		assertEquals("", pulsing());
		device.run(1);
		assertEquals("32 33 43 ", pulsing());
		// After a further 7 s the hint has stopped, and it comes back within 1.5 s.
		device.run(7);
		assertEquals("", pulsing());
		device.run(1.5f);
		assertEquals("32 33 43 ", pulsing());
	}

	private static int fireworks() {
		return Device.plays(Game.assets.sound_fireworks_01) + Device.plays(Game.assets.sound_fireworks_02)
				+ Device.plays(Game.assets.sound_fireworks_03);
	}

	@Test
	public void pop() {
		// purple (3,2) (3,3) (4,3); red column 8; yellow (0,9) (1,9)
		Board.play(device, 1, 0, Board.of((x, y) -> x == 8 ? 3 : y == 9 && x < 2 ? 4
				: x == 3 && (y == 2 || y == 3) || x == 4 && y == 3 ? 2 : checker(x, y)));
		String before = Board.now();
		// A lone checkerboard star pops nothing, so neither the board nor the score changes.
		Board.tap(device, 0, 0);
		device.run(0.5f);
		assertEquals(before, Board.now());
		assertEquals(0, Board.score());

		// The three purple stars pop. Each label's text is read from the synthetic field val$score
		// that Java gives the captured final local, and the labels sum to 45.
		Board.tap(device, 3, 2);
		int points = 0;
		for (Actor actor : PopStar.starWorld.getChildren()) {
			if (!(actor instanceof PopStarStar)) {
				points += Integer.parseInt(Device.<String>field(actor, "val$score"));
			}
		}
		assertEquals(5 + 15 + 25, points);
		assertEquals(45, Board.score());
		device.run(0.5f);
		// A three-star pop sets off no fireworks.
		assertEquals(0, fireworks());
		// The red column has 10 stars, worth the sum of 10n - 5 over n = 1 to 10, which is 500. It
		// shows a Prompt actor and sets off fireworks.
		Board.tap(device, 8, 0);
		device.frame();
		assertTrue(PopStar.starWorld.getParent().getChildren().toString().contains("Prompt"));
		device.run(0.5f);
		assertTrue(fireworks() > 0);
		// The yellow pair adds 5 + 15 = 20, for 565 in all.
		Board.tap(device, 0, 9);
		device.run(0.5f);
		assertEquals(45 + 500 + 20, Board.score());
		// gravity fills the gaps from above; column 9 closes up into the empty column 8
		assertEquals(Board.of((x, y) -> x < 2 ? (y < 9 ? checker(x, y) : 9) : x == 3 ? (y < 2 ? checker(x, y)
				: y < 8 ? checker(x, y + 2) : 9) : x == 4 ? (y < 3 ? checker(x, y) : y < 9 ? checker(x, y + 1) : 9)
				: x == 8 ? checker(9, y) : x == 9 ? 9 : checker(x, y)), Board.now());
		// three quick pops climb the combo sounds
		assertEquals(0, Device.plays(Game.assets.jewel_combosound.get(0)));
		for (int i = 1; i < 4; i++) {
			assertEquals(1, Device.plays(Game.assets.jewel_combosound.get(i)));
		}
	}
}
