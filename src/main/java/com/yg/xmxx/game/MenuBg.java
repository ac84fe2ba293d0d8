/*
 * Draws the menu backdrop across the whole 480×854 area, a text line near the top left and a
 * looping bird animation near the bottom right.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;
import com.yg.xmxx.sprite.Animator;

public class MenuBg extends Actor {
	private BitmapFont white_font;
	private Texture bg_menu;
	private String text_1 = "";

	private Animator animator;

	public MenuBg() {
		setBounds(0, 0, 480, 854);

		white_font = Game.assets.white_font;
		bg_menu = Game.assets.bg_menu;
		
		animator = new Animator();
		animator.create(Game.assets.bird, 10);
		animator.setLoop(true);
		animator.setTime(5);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bg_menu, 0, 0, 480, 854);
		
		// The font comes from the shared asset store, so its scale is set on every draw rather
		// than assumed to be unchanged.
		white_font.getData().setScale(0.6f);
		
		white_font.draw(batch, text_1, 10, 780);
		
		animator.draw(batch, 380, 60 , 0, 0);
	}
}
