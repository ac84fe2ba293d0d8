package com.yg.xmxx.game;

/**
 * 游戏中的烟花: the menu's fireworks, going off only when add(n) asks, over the board.
 */
public class PopStarFirework extends MenuFirework {

	/**
	 * false turns off the self-started bursts, so only add(n) sets them off.
	 */
	public PopStarFirework() {
		super(false);
	}
}
