/*
 * Background actor that stretches the game background texture over the full 480 by 854 stage on
 * every draw.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

public class PopStarBg extends Actor {
	private Texture bg_popstar;
	
	public PopStarBg(){
		setBounds(0,0,480,854);
		bg_popstar=Game.assets.bg_popstar;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bg_popstar,0,0,480,854);
	}

}
