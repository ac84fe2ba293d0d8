package com.yg.xmxx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarStar;

import device.Device;

import java.util.function.IntBinaryOperator;

/** The board through the game's own saved game and taps on its cells. */
final class Board {

	/**
	 * 9 lies outside the colour range 0..4.
	 */
	static final int EMPTY = 9;

	/** The saved-game string of a board: colour(x, y), 9 for an empty cell. */
	static String of(IntBinaryOperator colour) {
		StringBuilder board = new StringBuilder();
		// x is the outer loop, so cell (x, y) is at index x * 10 + y, which is what now() uses.
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				board.append(colour.applyAsInt(x, y));
			}
		}
		return board.toString();
	}

	/** Saves a game at this level, score and board, and continues it from the menu. */
	static void play(Device device, int level, long score, String board) {
		Game.setting.saveLevel(level);
		Game.setting.saveScore(score);
		Game.setting.saveStarGrid(board);
		Game.setting.setStarGridAlive(true);
		// (240,352) is the menu's continue button; half a second lets the saved board appear.
		device.tap(240, 352);
		device.run(0.5f);
	}

	/**
	 * Purple pair at (0,0) (0,1), one star each along row 0 to the right, and above them in
	 * columns 1 to extra: popping the pair leaves 9 + extra stars and no move.
	 */
	static void lose(Device device, int level, long score, int extra) {
		play(device, level, score, of((x, y) -> x == 0 && y < 2 ? 2 : y == 0 ? x % 2 : y == 1 && x <= extra ? 2 + x : EMPTY));
		tap(device, 0, 0);
		device.run(3);
	}

	static void tap(Device device, int x, int y) {
		// +24 aims at the cell's centre; the board's rows start 35 up in tap coordinates.
		device.tap(x * 48 + 24, 35 + y * 48 + 24);
	}

	/** The board as it stands, in the saved-game string's order. */
	static String now() {
		// Every cell starts empty, and only visible stars fill one, so hidden stars count as
		// empty.
		char cells[] = of((x, y) -> EMPTY).toCharArray();
		for (Actor actor : PopStar.starWorld.getChildren()) {
			if (actor instanceof PopStarStar && actor.isVisible()) {
				PopStarStar star = (PopStarStar) actor;
				cells[star.getGridX() * 10 + star.getGridY()] = (char) ('0' + star.getStarColor());
			}
		}
		return new String(cells);
	}

	static long score() {
		return Device.field(PopStar.score, "score");
	}

	static int level() {
		return Device.field(PopStar.score, "level");
	}

	static long target() {
		return Device.field(PopStar.score, "target");
	}
}
