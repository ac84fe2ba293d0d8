package com.yg.xmxx.sprite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.yg.xmxx.Game;

/**
 * A frame animation from one texture whose frames stand side by side.
 */
public class Animator {

	private TextureRegion frames[];
	private boolean loop = false;
	// 播放一遍的秒数
	private float time = 1;
	private float stateTime = 0;

	public void create(Texture texture, int count) {
		// Integer division sets the frame width; a 400 px texture with count 4 gives four 100 px
		// frames. Row 0 is the only row.
		frames = new TextureRegion(texture).split(texture.getWidth() / count, texture.getHeight())[0];
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public void setTime(float time) {
		this.time = time;
	}

	/** A width or height of 0 keeps the frame's own size. */
	public void draw(Batch batch, float x, float y, float width, float height) {
		// Time advances per draw call, so the animation moves only while it is drawn, and two
		// draws in one frame double its speed.
		stateTime += Game.graphics.getDeltaTime();
		// With time 1, 4 frames and stateTime 0.6, the index is (int) 2.4 = 2.
		int index = (int) (stateTime / time * frames.length);
		// A non-looping animation holds its last frame.
		index = loop ? index % frames.length : Math.min(index, frames.length - 1);
		TextureRegion frame = frames[index];
		batch.draw(frame, x, y, width == 0 ? frame.getRegionWidth() : width,
				height == 0 ? frame.getRegionHeight() : height);
	}
}
