/*
 * One star actor of the board, 48x48, hidden until rebirth places it on a cell with a random
 * colour. Its pixel position is always derived from its grid cell times 48. Hint animations move
 * it away, and reset puts it back. draw picks the heart or the plain texture of its colour.
 * showScore hands a floating points label to the parent, so the label outlives the star's own
 * visibility.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.yg.xmxx.Game;

/**
 * 糖果: one star on a 48x48 cell of the board. Colours 0 blue, 1 green, 2 purple, 3 red, 4 yellow.
 */
public class PopStarStar extends Actor {

	/**
	 * Both arrays are indexed by starColor, so draw needs a colour from 0 to 4.
	 */
	private Texture stars[] = {Game.assets.star_blue, Game.assets.star_green, Game.assets.star_purple,
			Game.assets.star_red, Game.assets.star_yellow};
	private Texture hearts[] = {Game.assets.star_blue_heart, Game.assets.star_green_heart,
			Game.assets.star_purple_heart, Game.assets.star_red_heart, Game.assets.star_yellow_heart};
	private int starColor = 0;
	private int gridX = 0;
	private int gridY = 0;
	private boolean heart = false;

	public PopStarStar() {
		setSize(48, 48);
		// Hidden until rebirth, so freshly built stars neither draw nor count as visible on the
		// board.
		setVisible(false);
	}

	/** 重生: visible again at its cell with a random colour */
	public void rebirth(int x, int y) {
		clearActions();
		gridX = x;
		gridY = y;
		// MathUtils.random(4) is inclusive, so all five colours from 0 to 4 can come up.
		setStarColor(MathUtils.random(4));
		showHeart(false);
		setVisible(true);
		// For example, cell (3,2) maps to pixel (144,96).
		setBounds(x * 48, y * 48, 48, 48);
	}

	/** 结束提示动画,回到格子 */
	public void reset() {
		clearActions();
		// Only the actions and the position are reset; the colour and the heart stay as they are.
		setBounds(gridX * 48, gridY * 48, 48, 48);
	}

	public int getStarColor() {
		return starColor;
	}

	public void setStarColor(int starColor) {
		this.starColor = starColor;
	}

	public int getGridX() {
		return gridX;
	}

	public void setGridX(int gridX) {
		this.gridX = gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public void setGridY(int gridY) {
		this.gridY = gridY;
	}

	public void showHeart(boolean heart) {
		this.heart = heart;
	}

	/** 显示第number颗糖果的得分 10n-5, on the parent because this star is hidden by then */
	public void showScore(int number) {
		// The n-th star of a pop scores 10n - 5, so a three-star pop shows 5, 15 and 25, which
		// adds up to 45.
		final String score = (number * 10 - 5) + "";
		final BitmapFont font = Game.assets.white_font;
		Actor label = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// The font is shared, so its colour is copied, faded with the label's alpha for
				// this draw, and then restored.
				Color color = font.getColor().cpy();
				font.getData().setScale(0.6f);
				font.setColor(color.r, color.g, color.b, getColor().a);
				font.draw(batch, score, getX(), getY());
				font.setColor(color);
			}
		};
		label.setTouchable(Touchable.disabled);
		// Places the text inside the star's own cell, 12 px right of its left edge and 36 px above
		// its bottom.
		label.setPosition(getX() + 12, getY() + 36);
		// The label rises 40 px while fading out over 0.6 s, then removes itself from the parent.
		label.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 40, 0.6f), Actions.fadeOut(0.6f)),
				Actions.removeActor()));
		// Needs the star to still have a parent, so call this before the star is taken off the
		// board.
		getParent().addActor(label);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(heart ? hearts[starColor] : stars[starColor], getX(), getY(), getWidth(), getHeight());
	}
}
