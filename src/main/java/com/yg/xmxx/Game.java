package com.yg.xmxx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

/**
 * The game that the launcher hands to libGDX; its statics are shared by every screen.
 */
public class Game implements ApplicationListener {

	/**
	 * These statics are filled in create() and stay null until libGDX calls it.
	 */
	public static Application app;
	public static Files files;
	public static Graphics graphics;

	public static GameAssets assets;
	public static GameSetting setting;
	public static GamePlayer player;
	public static GameScreen screen;

	/** 演员存在并且可见 */
	public static boolean exist(Actor actor) {
		return actor != null && actor.isVisible();
	}

	/** 返回键交给当前界面 */
	public static void onBackPressed() {
		screen.getScreen().onBackPressed();
	}

	@Override
	public void create() {
		app = Gdx.app;
		files = Gdx.files;
		graphics = Gdx.graphics;

		// Assets are loaded before any actor is built, because actors such as MenuFirework read
		// Game.assets in their field initialisers.
		assets = GameAssets.create();
		assets.loadAssets();
		player = new GamePlayer();
		// GameSetting reads Game.app and sets up Game.player, so it comes after both.
		setting = GameSetting.create();
		// The screen exists before Menu.showScreen and before the first resize or render, all of
		// which use it.
		screen = new GameScreen();

		// Catching BACK sends the key to MultiScreen.keyDown instead of letting Android close the
		// activity.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
		Menu.showScreen();
	}

	@Override
	public void resize(int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void render() {
		screen.render();
	}

	@Override
	public void pause() {
		// A running game is saved when Android pauses the app.
		screen.pause();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		Menu.exit();
		PopStar.exit();
	}
}
