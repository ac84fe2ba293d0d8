package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Shows one MultiScreen at a time: it gets the input, acts unless the game is paused, and draws.
 */
public class GameScreen {

	private MultiScreen screen;
	private boolean pause = false;

	public void setScreen(MultiScreen screen) {
		this.screen = screen;
		// Each screen is sized on switching, because resize only reaches the screen being shown;
		// true centres the camera.
		screen.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		// Only the shown stage receives input.
		Gdx.input.setInputProcessor(screen);
	}

	public MultiScreen getScreen() {
		return screen;
	}

	/** 当前界面的暂停 */
	public void pause() {
		screen.pause();
	}

	/** 暂停对话框打开时界面不再活动 */
	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void resize(int width, int height) {
		screen.getViewport().update(width, height, true);
	}

	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// While paused the stage still draws, but its actions and timers stand still.
		if (!pause) {
			screen.act();
		}
		screen.draw();
	}

	/**
	 * A screen laid out on 480x854, stretched to the display.
	 */
	public static class MultiScreen extends Stage {

		public MultiScreen() {
			// StretchViewport fills the whole display without bars, so the 480x854 layout and
			// touch positions are scaled to it.
			super(new StretchViewport(480, 854));
		}

		public void pause() {
		}

		public void onBackPressed() {
		}

		@Override
		public boolean keyDown(int keyCode) {
			// BACK is passed to the shown screen through Game, and true marks it handled.
			if (keyCode == Input.Keys.BACK) {
				Game.onBackPressed();
				return true;
			}
			return super.keyDown(keyCode);
		}
	}
}
