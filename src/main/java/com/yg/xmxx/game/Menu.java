/*
 * Holds the main menu as one lazily built screen whose panels live in static fields, so the button
 * group and the dialogs reach each other through Menu without passing references. showScreen
 * builds the screen and every panel on first use, then switches to it. exit clears only the screen
 * reference, so the next showScreen builds everything again. A back press closes at most one open
 * dialog, or else asks the launcher to show its dialog.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.utils.Timer;
import com.yg.xmxx.AndroidLauncherZSDX;
import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

public class Menu extends GameScreen.MultiScreen {
	
	public static Menu screen;
	
	public static MenuBg bg;
	public static MenuFirework firework;
	public static MenuHelp help;
	public static MenuButton button;
	public static MenuCdkey cdkey;
	public static MenuShop shop;
	public static MenuPresent present;
	public static PopStarYouhun youhun;

	private static Timer timer = new Timer();
	
	public static boolean isExit = false;
	
	/**
	 * The first call builds the menu and starts the lobby music; later calls only restart the
	 * lobby track. In both cases the score is flagged to start a new game.
	 */
	public static void showScreen(){
		if(screen == null){
			screen = new Menu();
			playMusic();
		}else{
			Game.player.playMusic(Game.assets.Samepang_Lobby_low_mp3);
		}
		Game.screen.setScreen(screen);
		PopStarScore.isNewGame = true;
	}
	
	// 播放音乐
	public static void playMusic(){		
		Game.player
				.playMusic(Game.assets.Samepang_Lobby_low_mp3);	
	}	
	
	public static void exit(){
		screen = null;
	}
	
	/**
	 * Only bg, button and firework are attached here; help, cdkey, shop and present are created
	 * now but are attached later by MenuButton clicks.
	 */
	private Menu(){
		bg = new MenuBg();
		button = new MenuButton();
		firework = new MenuFirework();
		help = new MenuHelp();
		cdkey = new MenuCdkey();
		shop = new MenuShop();
		present = new MenuPresent();
		youhun = new PopStarYouhun();
		
		addActor(bg);
		addActor(button);
		addActor(firework);
	}
	
	@Override
	public void onBackPressed(){
		// A dialog counts as open while it has a parent; the checks run in a fixed order and
		// remove only the first open one per press.
		if(help.getParent() != null){
			help.remove();
		}else if(cdkey.getParent() != null){
			cdkey.remove();
		}else if(shop.getParent() != null){
			shop.remove();
		}else if(present.getParent() != null){
			present.remove();
		}else{
			AndroidLauncherZSDX.showDialog();
		}
	}

}
