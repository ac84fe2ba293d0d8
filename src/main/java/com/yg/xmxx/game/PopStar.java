/*
 * Main game screen, kept as a single instance that is created on the first showScreen and dropped
 * by exit. The constructor builds the scene parts into static fields that other classes reach
 * through PopStar, and adds all of them except pause and youhun in draw order. Each showScreen
 * resets score, grid and props before starting a new or saved game.
 */
package com.yg.xmxx.game;

import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

/**
 * 主游戏界面
 *
 */
public class PopStar extends GameScreen.MultiScreen{
	private static PopStar screen;
	public  static PopStarBg bg;
	public static PopStarFirework firework;
	public static PopStarWorld starWorld;
	public static PopStarProp prop;
	public  static PopStarScore score;
	public static PopStarPause pause;
	public static PopStarYouhun youhun;
	
	public static int Mode_NewGame=0;//新游戏
	public static int Mode_CtnuGame=1;//加载存档
	
	/**pop star screen*/
	public static void showScreen(int startMode){
		if(null==screen){
			screen=new PopStar();
		}
		Game.screen.setScreen(screen);
		screen.start(startMode);
	}
	
	/**结束游戏**/
	public static void exit(){
		screen=null;
	}
	/**private constructor*/
	private PopStar(){
		super();
		bg=new PopStarBg();
		firework=new PopStarFirework();
		starWorld=new PopStarWorld();
		prop=new PopStarProp();
		score=new PopStarScore();
		pause=new PopStarPause();
		youhun=new PopStarYouhun();
		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		addActor(prop);
		addActor(score);
	}
	/**
	 * 初始化棋局
	 * @param startMode
	 */
	public void start(int startMode){
		score.reset();
		starWorld.reset();
		prop.reset();
		if(Mode_NewGame==startMode){
			Game.setting.saveLevel(0);
			score.start();
		}else if(Mode_CtnuGame==startMode){
			// A saved level of 0 starts a fresh game; otherwise the grid is restored only when the
			// setting reports it alive, and if it is not, the score data is loaded and a round is
			// started from it.
			if(Game.setting.getSaveLevel()==0){
				score.start();
			}else{
				if(Game.setting.starGridAlive()){
					starWorld.loadSaveData();
					score.loadSaveData();
				}else{
					score.loadSaveData();
					score.start();
				}
			}
		}
	}
	
	
	@Override
	public void pause() {
		score.saveData();
		starWorld.saveData();
	}

	@Override
	public void onBackPressed() {
		// Back toggles the pause dialog, which pauses the game when added and resumes it when
		// removed.
		if(pause.getParent()==null){
			addActor(pause);
		}else{
			pause.remove();
		}
	}
}
