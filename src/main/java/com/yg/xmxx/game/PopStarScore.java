/*
 * Keeps the score, target and level of a round, counts the shown score up toward the real one, and
 * runs the overlay actors between levels. Stars removed call updateScore; at the end of a round
 * showSurplus adds the bonus and slides its panel in, nextLevel slides it out and calls start, and
 * start either moves to the next level and plays level, target, ready and go prompts, or saves the
 * best score and shows the gift dialog. The static flags are shared with other screens, and the
 * inner actors read this object's fields when they draw.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.yg.xmxx.Game;

/*消除得分layer,包括对于分数和过关的判断.*/
public class PopStarScore extends Actor {
	//是否是新游戏
	public static boolean isNewGame = true;
	//游戏是否结束
	public static boolean isGameOver =false;
	//是否出现新纪录
	public static boolean isHighScore = false;
	//从配置文件中读取的当前分数
	private long score = 0;
	//最高分数
	private long bestScore = 0;  
	//本关目标分数线
	private long target = 0;
	//当前所在关卡
	private int level = 0;
	//覆盖层显示的分数
	private long scoreTemp = 0;
	//剩余果实
	private int surplus = 0;
	//剩余分
	private int awardScore = 0;
	//一次消除数
	private int findStarSum = 0;
	
	private SurplusPrompt surplusPrompt = new SurplusPrompt();
	private LevelPrompt levelPrompt = new LevelPrompt();
	private TargetPrompt targetPrompt = new TargetPrompt();
	
	private LevelClear levelClear = new LevelClear();
	private Prompt prompt = new Prompt();
	Ready readys = new Ready();
	
	/**
	 * Scratch string shared by the inner prompt actors to measure the number they draw, so they
	 * can shift the text left by 15 pixels per digit.
	 */
	private String temp;
	private BitmapFont white_font = Game.assets.white_font;
	private BitmapFont y_font = Game.assets.y_font;
	
	
	public PopStarScore(){
		super();
		setBounds(0, 0, 0, 0);		
	}
	
	/**
	 * Targets follow level*10*level + level*1950 - 1440 after level 1, which is fixed at 1000; for
	 * example level 2 gives 40 + 3900 - 1440 = 2500 and level 3 gives 4500. The shown score starts
	 * equal to the saved score so it does not count up on load.
	 */
	public void loadSaveData(){
		level = Game.setting.getSaveLevel();
		score = Game.setting.getSaveScore();
		scoreTemp = Game.setting.getSaveScore();
		if(level==1){
			target = 1000;
		}else{
			target = level*10*level+level*1950-1440;
		}
	}
	
	public void saveData(){
		Game.setting.saveScore(score);
	}
	/*在进入下一关前保存上一关的数据*/
	public void nextLevelComplete(){
		Game.setting.saveLastScore(score);
		Game.setting.saveLevel(level);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The fonts are shared with the prompt actors, which set their own scales, so each draw
		// must set its scale first.
		white_font.getData().setScale(0.9f);		
		white_font.draw(batch, "最高分: "+bestScore,135,835);  
		white_font.draw(batch, "关卡: "+level,20,790);  
		y_font.getData().setScale(0.8f);
		y_font.draw(batch, "目标:   "+target, 256,670);  
		y_font.draw(batch, "计分:   "+scoreTemp, 20,670);  
	}
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Counts the shown score up by 40 per frame while it trails by more than 60, then by 1.
		// For example, from 0 toward 500 it goes 0, 40, ... 440, and then 1 per frame for the last
		// 60 frames.
		if(scoreTemp+60<score){
			scoreTemp = scoreTemp+40;
		}else if(scoreTemp<score){
			scoreTemp = scoreTemp+1;
		}else{
			scoreTemp = score;
		}
		
		// The high-score sound plays once per session, guarded by the static isHighScore. The best
		// score then chases the displayed score with the same 40/1 step rule, so it never passes
		// scoreTemp.
		if(scoreTemp>bestScore){	
			if(!isHighScore){
				Game.player.playSound(Game.assets.highscore_sound);
				isHighScore=true;
			}
			
			if(bestScore+60<scoreTemp){
				bestScore = bestScore+40;
			}else if(bestScore<scoreTemp){
				bestScore = bestScore+1;
			}else{
				bestScore = scoreTemp;
			}			
		}		
	}
	
	
	/**
	 * score_1 is the number of stars in one removal; each removal is worth n*n*5, so 10 stars add
	 * 500.
	 */
	public void updateScore(int score_1){
		PopStar.prop.fadePrompt();
		findStarSum   = score_1;		
		score += (findStarSum*findStarSum*5);	
		// Reaching the target exactly shows the level-clear badge, as start() passes it. The parent
		// check stops repeat pops from adding it twice.
		if(score >= target && levelClear.getParent()==null){
			// Added right after the star world so the badge draws above the stars.
			getParent().addActorAfter(PopStar.starWorld, levelClear);		
			Game.player.playSound(Game.assets.sound_nextgame);
		}		
	}
	
	/**
	 * A bonus of 2000 - s*s*20 is given only for fewer than 10 stars left: 5 left gives 1500, 9
	 * left gives 380, and 10 or more give 0.
	 */
	public void showSurplus(int surplus_1){
		surplus = surplus_1;
		if(surplus_1<10){
			awardScore = 2000 - surplus_1*surplus_1*20;
			score +=awardScore;
		}else{
			awardScore = 0;
		}
		
		// The panel slides in from x 480 to 0 over 0.4 s, and only then is the star world cleared.
		Action complete = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
				
			}
		});
		surplusPrompt.clearActions();
		surplusPrompt.setPosition(480,0);
		surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0,0,0.4f),complete));
		getParent().addActor(surplusPrompt);
	}
	
	/**
	 * Clearing the actions first stops a slide-in that is still running. The wait before the
	 * slide-out shrinks as more stars are left: 1.2 - 0.08*s seconds, so 10 left waits 0.4 s. From
	 * 15 on there is no delay.
	 */
	public void nextLevel(){
		
		Action start = Actions.run(new Runnable() {
			@Override
			public void run() {				
				start();
				surplusPrompt.remove();				
			}
		});
		
		surplusPrompt.clearActions();
		if(surplus<15){
			surplusPrompt.addAction(Actions.sequence(Actions.delay(1.2f-surplus*0.08f),Actions.moveTo(-480,0,0.4f),start));
		}else{
			surplusPrompt.addAction(Actions.sequence(Actions.moveTo(-480,0,0.4f),start));
		}
		getParent().addActor(surplusPrompt);		
	}
	
	/**
	 * Clears other prompts and the level-clear badge before judging the round against the current
	 * target.
	 */
	public void start(){
		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		levelClear.remove();
		// Equal to the target counts as a pass. On failure, the best score keeps the higher of
		// this score and the stored one, the saved level is reset to 0, and the gift dialog is
		// shown; isGameOver tells that dialog to open the game-over screen when it is closed.
		if(score >= target){
			level++;
			if(level==1){
				target = 1000;
			}else{
				target = level*10*level + level*1950-1440;
			}
			
			Action levelStart = Actions.run(new Runnable() {				
				@Override
				public void run() {
					levelPrompt.remove();
					targetPrompt.remove();
					getParent().addActor(readys);
				}
			});
			
			Action ready = Actions.run(new Runnable() {				
				@Override
				public void run() {
					
				}
			});
			
			levelPrompt.clearActions();
			levelPrompt.setPosition(480, 0);
			// The level prompt slides in, holds for 1.2 s, then slides out, while the target
			// prompt starts 0.4 s later and, at the end, removes both prompts and adds the ready
			// actor, which starts the next board.
			levelPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In),Actions.delay(1.2f),Actions.moveTo(-480, 0, 0.4f, Interpolation.pow2Out)));
			getParent().addActor(levelPrompt);
			
			targetPrompt.setPosition(480, 0);
			targetPrompt.clearActions();
			targetPrompt.addAction(Actions.sequence(Actions.delay(0.4f),Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In),ready,Actions.delay(0.4f),
					Actions.moveTo(-480, 0, 0.4f, Interpolation.pow2Out),levelStart));			
			getParent().addActor(targetPrompt);
			
			if(isNewGame){
				isNewGame=false;
			}
			
		}else{
			// The stored best is only raised, never lowered.
			Game.setting.saveBestScore(Math.max(score, Game.setting.getBestScore()));
			Game.setting.saveLevel(0);			
			getParent().addActor(PopStar.youhun);
			isGameOver = true;		
		}		
	}
	
	/**
	 * Below level 2 everything is zeroed, so start sees 0 >= 0, passes and begins level 1 with
	 * target 1000. Otherwise the saved last score is restored and the level goes back one, e.g.
	 * level 3 becomes level 2 with target 2500, before start judges it again.
	 */
	public void forcedPass(){
		if(level<2){
			level = 0;
			score = 0;
			target = 0;
		}else{
			score = Game.setting.getLastScore();
			level--;
			if(level==1){
				target = 1000;
			}else{
				target = level*10*level + level*1950-1440;
			}
		}	
		start();		
	}
	
	public void fadePrompt(){
		
	}
	
	/**
	 * Every overlay has its actions cleared before removal so no pending run action fires after a
	 * reset.
	 */
	public void reset(){
		//根据score里的最高分文件读取最高分
		bestScore = Game.setting.getBestScore();
		score = 0;
		target = 0;
		level = 0;
		scoreTemp = 0;		
		surplusPrompt.clearActions();
		surplusPrompt.remove();
		levelPrompt.clearActions();
		levelPrompt.remove();
		targetPrompt.clearActions();
		targetPrompt.remove();
		levelClear.clearActions();
		levelClear.remove();
		prompt.clearActions();
		prompt.remove();	
	}

	
	/**
	 * Only removals of more than 4 stars show a combo prompt, with fireworks scaled by 1.2 times
	 * the count, e.g. 10 stars give 12.
	 */
	public void showPrompt(){
		if(findStarSum>4){
			getParent().addActor(prompt);
			PopStar.firework.add((int)(findStarSum*1.2f));
		}	
	}

	
	/**
	 * Drawn at the panel's x, so it moves with the slide actions set in showSurplus and nextLevel.
	 */
	class SurplusPrompt extends Actor{
		public SurplusPrompt() {
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			y_font.getData().setScale(1.8f);
			temp = awardScore+"";
			y_font.draw(batch, "奖励"+awardScore+"分", getX()+155-temp.length()*15, 460);				
			temp = surplus+"";
			y_font.draw(batch, "剩余"+surplus+"颗糖果", getX()+100-temp.length()*15, 380);				
		}
	}
	
	class LevelPrompt extends Actor{
		public LevelPrompt() {
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);
			temp = level+"";
			white_font.draw(batch, "关卡"+level, getX()+185-temp.length()*15, 460);			
		}
	}
	
	class TargetPrompt extends Actor{
		public TargetPrompt() {
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.6f);
			temp = target+"";
			white_font.draw(batch, "目标分数"+target, getX()+150-temp.length()*15, 380);		
		}
	}
	
	class LevelClear extends Actor{
		private Texture levelClear;
		private Color color;
		
		public LevelClear(){
			levelClear = Game.assets.prompt_level_clear;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor().cpy();
			batch.setColor(getColor());
			batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());	
			batch.setColor(color);
		}
		
		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if(parent != null){
				this.clearActions();
				this.setSize(levelClear.getWidth()*2.5f, levelClear.getHeight()*2.5f);
				this.setPosition(110,320);
				this.addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))), 
						Actions.parallel(Actions.moveTo(340,555,0.3f,Interpolation.pow2In),Actions.sizeTo(levelClear.getWidth(),levelClear.getHeight(), 0.3f))));
			}
		}
	}
	
	
	class Prompt extends Actor{
		
		private Texture prompt;
		private Color color;
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor().cpy();
			batch.setColor(getColor());
			batch.draw(prompt, getX(), getY(), getWidth(), getHeight());	
			batch.setColor(color);
		}
		
		/**
		 * Picks one of three textures and sounds at random each time it is added, shrinks it from
		 * 1.2 times to half its texture size, fades it, and then removes itself.
		 */
		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if(parent!=null){
				this.clearActions();
				Action remove = Actions.run(new Runnable() {
					@Override
					public void run() {
						Prompt.this.remove();
					}
				});
				switch (MathUtils.random(1,3)) {
				case 1:
					this.setPosition(-10, 222);
					prompt = Game.assets.prompt_diaozhatian;
					this.setSize(prompt.getWidth()*1.2f,prompt.getHeight()*1.2f);
					this.addAction(Actions.sequence(Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(135, 307f,0.3f),Actions.sizeTo(prompt.getWidth()/2, prompt.getHeight()/2, 0.3f)),Actions.fadeOut(0.5f),remove));				
					Game.player.playSound(Game.assets.sound_combo_3);
					break;
				case 2:
					this.setSize(480,300);
					this.setPosition(-10, 222);
					prompt = Game.assets.prompt_niub;
					this.setSize(prompt.getWidth()*1.2f,prompt.getHeight()*1.2f);
					this.addAction(Actions.sequence(Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(135, 307f,0.3f),Actions.sizeTo(prompt.getWidth()/2, prompt.getHeight()/2, 0.3f)),Actions.fadeOut(0.5f),remove));				
					Game.player.playSound(Game.assets.sound_combo_2);
					break;
				case 3:
					prompt = Game.assets.prompt_zhan;
					this.setSize(prompt.getWidth()*1.2f,prompt.getHeight()*1.2f);
					this.setPosition(-25, 222);
					this.addAction(Actions.sequence(Actions.fadeIn(0.1f),
							Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),
							Actions.parallel(Actions.moveTo(125, 307f,0.3f),Actions.sizeTo(prompt.getWidth()/2, prompt.getHeight()/2, 0.3f)),Actions.fadeOut(0.5f),remove));	
					Game.player.playSound(Game.assets.sound_combo_1);
					break;
				}
			}
		}
	}
	
	class Ready extends Actor{
		private Texture ready;
		private Color color;
		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor().cpy();
			batch.setColor(getColor());
			batch.draw(ready, getX(), getY(), getWidth(), getHeight());	
			batch.setColor(color);
		}
		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if(parent != null){
				this.clearActions();
				Action remove = Actions.run(new Runnable() {
					@Override
					public void run() {	
						PopStar.starWorld.birthGridStar();
						Go go = new Go();
						Ready.this.getParent().addActor(go);						
					}
				});
				this.setSize(0, 0);
				this.setPosition(250, 350);
				ready = Game.assets.ready;
				this.addAction(Actions.sequence(Actions.fadeIn(0.1f),
						Actions.repeat(0, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),
						Actions.parallel(Actions.moveTo(120, 350f,0.3f),Actions.sizeTo(ready.getWidth(), ready.getHeight(), 0.3f)),Actions.fadeOut(0.4f),remove));
				Game.player.playSound(Game.assets.sound_readygo);
			}
			
		}
	
	}
	
	class Go extends Actor{
		private Texture go;
		private Color color;
		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor().cpy();
			batch.setColor(getColor());
			batch.draw(go, getX(), getY(), getWidth(), getHeight());	
			batch.setColor(color);
		}
		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if(parent != null){
				this.clearActions();
				Action remove = Actions.run(new Runnable() {
					@Override
					public void run() {
						Go.this.remove();
						readys.remove();
					}
				});		
				this.setSize(0, 0);
				this.setPosition(250, 350);
				go = Game.assets.go;
				this.addAction(Actions.sequence(Actions.fadeIn(0.1f),
						Actions.repeat(0, Actions.sequence(Actions.fadeOut(0.04f),Actions.fadeIn(0.04f))),
						Actions.parallel(Actions.moveTo(120, 350f,0.3f),Actions.sizeTo(go.getWidth(), go.getHeight(), 0.3f)),Actions.fadeOut(0.8f),remove));
				Game.player.playSound(Game.assets.Go_002);
			}
			
		}
	
	}
	
	
	class HitPrompt extends Actor{
		public HitPrompt(){
			
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			String hitPrompt = findStarSum+"连消"+findStarSum*findStarSum*5+"分 ";				
			white_font.draw(batch, hitPrompt,135, 545);		
		}
	}
	
}
