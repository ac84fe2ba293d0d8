/*
 * Runs a 10x10 board of colored stars as a scene2d group: tapping a star removes its connected
 * same-color region, a 3x3 block with the bomb prop, or opens a recolor panel with the paint prop,
 * and the surviving stars then fall and whole columns shift toward x = 0, all animated. The
 * counter actionSum tracks pending move animations, and each completion callback decrements it and
 * retries the next stage. Every stage starts only when the counter is zero, so the order is
 * removal, gravity, column shift, then the check for remaining moves. The 100 star actors are
 * created once and reused, with visibility marking which are in play, and grid is rebuilt from
 * them by updateGrid before each stage.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.yg.xmxx.Game;

import java.util.ArrayList;
import java.util.List;

public class PopStarWorld extends Group{
	public static final int offset_y = 35; //上下残留
	/**
	 * Owns all 100 star actors, stored by x * 10 + y at creation; once gravity changes their grid
	 * coordinates, the array index no longer matches a star's cell.
	 */
	private PopStarStar stars[] = new PopStarStar[100];
	/**
	 * Only valid right after updateGrid, which fills it from visible stars; between calls it can
	 * be stale.
	 */
	private PopStarStar grid[][] = new PopStarStar[10][10]; //表格，空缺的位置为null
	private PopStarStar findStars[] = new PopStarStar[100]; //存储找到的同色泡泡
	private boolean findPosition[][] = new boolean[10][10];		//查找标志数据
	private int starGroup[][] = new int[100][2]; //[0]-记录同色块中的数量 [1]-同色块首个坐标
	private boolean starsAlive = false;	//游戏是否有效标志
	/**
	 * Seconds since the last hint animation; a hint starts once it passes 8, so the value 6 set by
	 * clearTips and reset makes the next hint come about 2 seconds later.
	 */
	private float duration = 6;
	private int findStarSum = 0; // 周围找到的同色泡泡数量
	/**
	 * Taps, gravity and column shifting all wait until this is back to zero.
	 */
	private int actionSum = 0; //同时操作的动作数量
	private PaintStarColorPanel paintPanel = new PaintStarColorPanel();
	private PopStarStarTouchListener popStarStarTouchListener = new PopStarStarTouchListener(); //泡泡监听器
	private ParticleEffectPool effectPool_blue, effectPool_shang, effectPool_xiabian, effectPool_zuobian, effectPool_youbian, effectPool_xinxin, effectPool_lv;
	private ParticleEffect effect_blue, effect_shang, effect_xiabian, effect_zuobian, effect_youbian, effect_xinxin, effect_lv;
	private SnapshotArray<PooledEffect> particleChildren = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
	private SnapshotArray<PooledEffect> particleChildren_xing = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
	private SnapshotArray<PooledEffect> particleChildren_xinxin = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
	boolean clearSameColorStar = false;
	int  curColor = 0, oldColor = -1, starIndex;
	private List<PopStarStar> oldFindStars = new ArrayList<PopStarStar>();
	private long playTime; //播放时间
	private int playSoundIndex = 0;	//播放声音下标

	/**
	 * The stars are added before any other child, and the 480x515 bounds match 10 cells of 48 px
	 * plus margin, placed offset_y above the parent's origin.
	 */
	public PopStarWorld() {
		initStars();
		initParticleEffect();
		setBounds(0, offset_y, 480, 515 );
	}
	
	/**
	 * All stars share one touch listener; their cells and colors are only assigned later by
	 * rebirth.
	 */
	private void initStars(){
		for(int x = 0; x < 10; x ++){
			for(int y = 0; y < 10; y ++){
				PopStarStar star = new PopStarStar();
				stars[x * 10 + y] = star;
				star.addListener(popStarStarTouchListener);
				addActor(star);
			}
		}
	}
	
	/**
	 * Each pool starts with 8 free effects and keeps at most 15; images for every effect are read
	 * from the same internal particle directory.
	 */
	private void initParticleEffect(){
		effect_blue = new ParticleEffect();
		effect_blue.load(Game.files.internal("particle/daixin"), Game.files.internal("particle"));
		effectPool_blue = new ParticleEffectPool(effect_blue, 8, 15);
		effect_shang = new ParticleEffect();
		effect_xiabian = new ParticleEffect();
		effect_zuobian = new ParticleEffect();
		effect_youbian = new ParticleEffect();
		effect_xinxin = new ParticleEffect();
		effect_shang.load(Game.files.internal("particle/shang"), Game.files.internal("particle"));
		effect_xiabian.load(Game.files.internal("particle/xiabian"), Game.files.internal("particle"));
		effect_zuobian.load(Game.files.internal("particle/zuobian"), Game.files.internal("particle"));
		effect_youbian.load(Game.files.internal("particle/youbian"), Game.files.internal("particle"));
		effect_xinxin.load(Game.files.internal("particle/xingguang"), Game.files.internal("particle"));
		effectPool_shang = new ParticleEffectPool(effect_shang, 8, 15);
		effectPool_xiabian = new ParticleEffectPool(effect_xiabian, 8, 15);
		effectPool_zuobian = new ParticleEffectPool(effect_zuobian, 8, 15);
		effectPool_youbian = new ParticleEffectPool(effect_youbian, 8, 15);
		effectPool_xinxin = new ParticleEffectPool(effect_xinxin, 8, 15);
	}
	
	/**
	 * Rebuilds a saved board: the string must hold at least 100 characters, laid out column by
	 * column, where a digit is a color and '9' means an empty cell.
	 */
	public void loadSaveData(){
		String save = Game.setting.getSaveStarGrid();
		char temp[] = save.toCharArray();
		
		for(int x = 0; x < 10; x ++){
			for(int y = 0; y < 10; y ++){
				PopStarStar star = stars[x * 10 + y];
				star.rebirth(x, y);
				// Example: cell x = 2, y = 5 reads character 25, and '3' there gives color 3
				// through Integer.parseInt.
				char color = temp[x * 10 + y];
				if(color == '9'){
					star.setVisible(false);
				}else{
					star.setStarColor(Integer.parseInt(color + ""));
				}
			}
		}
		
		updateGrid();
		for(int y = 0; y < 10; y ++){
			for(int x = 0; x < 10; x ++){
				// Each remaining star starts at y = 800 above the board and slides to gridY * 48
				// in 0.3 s; the last animation to finish sets starsAlive, so play starts only
				// after every star has landed.
				if(Game.exist(grid[x][y])){
					PopStarStar movestar = grid[x][y];
					movestar.setPosition(movestar.getGridX() * 48, 800);
					MoveToAction move = Actions.moveTo(movestar.getGridX() * 48, movestar.getGridY() * 48, 0.3f);
					Action cut = Actions.run(new Runnable() {
						@Override
						public void run() {
							actionSum --;
							if(actionSum == 0){
								starsAlive = true;
							}
						}
					});					
					movestar.addAction(Actions.sequence(move, cut));
					actionSum ++;
				}
			}
		}		
	}
	
	/**
	 * Writes the board in the same column-major, 100-character form that loadSaveData reads, or
	 * only flags the save as not alive when no game is running.
	 */
	public void saveData(){
		if(starsAlive){
			updateGrid();
			Game.setting.setStarGridAlive(true);
			String save = "";
			for(int x = 0; x < 10; x ++){
				for(int y = 0; y < 10; y ++){
					if(Game.exist(grid[x][y])){
						save += grid[x][y].getStarColor();
					}else{
						save += '9';
					}
				}
			}
			Game.setting.saveStarGrid(save);
		}else{
			Game.setting.setStarGridAlive(false);
		}	
	}	
	
	public boolean starsAlive(){
		return starsAlive;
	}
	
	/**
	 * Starts a new level: every star is given a cell by rebirth and dropped in from y = 800, and
	 * the last landing also reports the finished level to the score. The second loop dereferences
	 * every grid cell, so rebirth must leave each star visible at its own cell.
	 */
	public void birthGridStar(){
		for(int x = 0; x < 10; x ++){
			for(int y = 0; y < 10; y ++){
				PopStarStar star = stars[x * 10 + y];
				star.rebirth(x, y);
			}
		}
		updateGrid();
		for(int y = 0; y < 10; y ++){
			for(int x = 0; x < 10; x ++){
					PopStarStar star = grid[x][y];
					star.setPosition(star.getGridX() * 48, 800);
					MoveToAction move = Actions.moveTo(star.getGridX() * 48, star.getGridY() * 48, 0.3f);
					Action cut = Actions.run(new Runnable() {
						@Override
						public void run() {
							actionSum --;
							if(actionSum == 0){
								starsAlive = true;
								PopStar.score.nextLevelComplete();
							}
						}
					});					
					star.addAction(Actions.sequence(move, cut));
					actionSum ++;
			}
		}		
	}
	
	/**
	 * Counts quick successive clears: a clear less than 1000 ms after the previous one increments
	 * playSoundIndex, a slower one resets it to 0. Since playTime starts at 0, the first clear
	 * sets it to now, so clears at t, t+600 and t+2000 ms give 1, 2 and 0.
	 */
	private void getTime(){
		long curTime = System.currentTimeMillis();
		if(playTime <= 0) {
			playTime = curTime;
		}
		if((curTime - playTime) < 1000) {
			playSoundIndex ++;
		}else{
			playSoundIndex = 0;
		}
		playTime = curTime;
	}
	
	// 泡泡点击事件
	private void clearSameColorStar(PopStarStar star){
		// Handles a normal tap: a flood fill from the tapped star collects its connected
		// same-color stars, and only a group of two or more is removed, scored and followed by
		// gravity.
		if(actionSum == 0){
			clearTips();
			findStarSum = 0;		
			// The seed is marked visited and stored first, so the recursive search never adds it
			// twice; findPosition was cleared by clearTips just above.
			findPosition[star.getGridX()][star.getGridY()] = true;
			findStars[findStarSum ++] = star;
			findSameColorStar(star);
			if(findStarSum > 1){
				getTime();
				// Sorting by pixel x, then y, hands out the score numbers 1..n column by column
				// from the bottom, so showScore(number) grows along that order.
				sortFindStars();
				for(int i = 0; i < findStarSum; i ++){
					PopStarStar movestar = findStars[i];
					int number = i + 1;
					movestar.showHeart(true);
					showParticleEffect(movestar);
					movestar.setVisible(false);
					movestar.showScore(number);
					actionSum --;
					gridGravity();
					actionSum ++;
				}
				
				// Defers showPrompt to the tapped star's next act update through a zero delay
				// instead of calling it right away.
				Action waitShow = Actions.delay(0);
				Action showScore = Actions.run(new Runnable() {
					@Override
					public void run() {
						PopStar.score.showPrompt();
					}
				});
				star.addAction(Actions.sequence(waitShow, showScore));
				
				// The combo level picks the sound: levels 0 to 3 play the matching entry, so the
				// list needs at least four, and higher levels play the last entry plus four edge
				// effects and the fire sound. Four clears each under a second apart reach level 4.
				if(playSoundIndex < 4) {
					Game.player.playSound(Game.assets.jewel_combosound.get(playSoundIndex));
				}else{
					Game.player.playSound(Game.assets.jewel_combosound.get(Game.assets.jewel_combosound.size() -1));
					PooledEffect shang, xiabian, zuobian, youbian;
					shang = effectPool_shang.obtain();
					xiabian = effectPool_xiabian.obtain();
					zuobian = effectPool_zuobian.obtain();
					youbian = effectPool_youbian.obtain();
					particleChildren_xing.add(xiabian);
					particleChildren_xing.add(shang);
					particleChildren_xing.add(youbian);
					particleChildren_xing.add(zuobian);
					// The four effects sit near the midpoints of the bottom, top, right and left
					// edges of the 480x515 board.
					shang.setPosition(250, 0);
					xiabian.setPosition(250, 515);
					zuobian.setPosition(470, 250);
					youbian.setPosition(0, 250);
					Game.player.playSound(Game.assets.combo_firemode);
				}
				
				// Gravity starts the chain; the score is updated with the number of removed stars
				// right away, not when the animations end.
				gridGravity();
				 PopStar.score.updateScore(findStarSum);
			}
		}
	}
	
	// 重力效果
	private void gridGravity(){
		// Only runs when no animation is pending; each finished fall decrements the counter and
		// calls centripetal, so column collapsing starts only after the last star lands.
		if(actionSum == 0){
			// Within each column, cutSum is the first empty row and each star above it is moved to
			// cutSum + pos, packing the stars down in order. Example: stars at rows 0, 2 and 3
			// with row 1 empty give cutSum = 1, so row 2 goes to 1 and row 3 to 2.
			updateGrid();
			for(int x = 0; x < 10; x ++){
				int cutSum = -1;
				int pos = 0;
				for(int y = 0; y < 10; y ++){
					if(cutSum == -1){
						if(!Game.exist(grid[x][y])){
							cutSum = y;
						}else{
							cutSum = -1;
						}
					}else{
						final PopStarStar star = grid[x][y];
						if(!Game.exist(star)){
						}else{
							star.setGridY(cutSum + pos);
							// The time is 0.1 s per row of drop, measured from the star's current
							// pixel y: falling from y = 144 to row 2 (96) takes 0.1 s.
							MoveToAction move = Actions.moveTo(star.getGridX() * 48, star.getGridY() * 48, ((star.getY() - star.getGridY() * 48) / 48) * 0.1f);
							Action cut = Actions.run(new Runnable() {
								@Override
								public void run() {
									actionSum --;
									centripetal();
								}
							});					
							star.addAction(Actions.sequence(move, cut));
							actionSum ++;
							pos ++;
						}
					}
				}
			}
			// If no star had to move the counter is still zero and the column shift runs at once;
			// otherwise this call does nothing and the last landing callback triggers it.
			centripetal();
		}
	}
	
	// 中轴线
	private void centripetal(){
		// Works like gravity across columns: cutSum is the first column whose bottom cell is
		// empty, and each later column with a bottom star moves to cutSum + pos. This relies on
		// gravity having run, so an empty bottom cell means an empty column. Example: filled
		// columns 0, 1, 3 and 5 send 3 to 2 and 5 to 3.
		if(actionSum == 0){
			updateGrid();
			boolean flag = false;
			int cutSum = -1;
			int pos = 0;
			for(int x = 0; x < 10; x ++){
				if(cutSum == -1){
					if(!Game.exist(grid[x][0])){
						cutSum = x;
					}else{
						cutSum = -1;
					}
				}else{
					flag = Game.exist(grid[x][0]);
					if(flag){
						for(int y = 0; y < 10; y ++){
							final PopStarStar star = grid[x][y];
							if(!Game.exist(star)){
							}else{
								star.setGridX(cutSum + pos);
								// 0.1 s per column moved, measured from the star's current pixel
								// x.
								MoveToAction move = Actions.moveTo(star.getGridX() * 48, star.getGridY() * 48, ((star.getX() - star.getGridX() * 48) / 48) * 0.1f);
								Action cut = Actions.run(new Runnable() {
									@Override
									public void run() {
										actionSum --;
										notClear();
									}
								});					
								star.addAction(Actions.sequence(move, cut));
								actionSum ++;
							}
						}
						pos ++;
					}
				}
			}
			// As in gridGravity, the move check runs now only when nothing moved; otherwise the
			// last finished shift calls it.
			notClear();
		}
	}
	
	// 判定是否有可以消除的
	private void notClear(){
		// A move remains when any star has an equal-color star directly to its right or above;
		// checking only these two directions still covers every adjacent pair. With none left, the
		// game stops being alive and the remaining star count is reported.
		if(actionSum == 0){
			updateGrid();
			int y = 0, x = 0;
			for(x = 0; x < 10; x ++){
				for(y = 0; y < 10; y ++){
					if(Game.exist(grid[x][y])){
						if(x < 9 && Game.exist(grid[x + 1][y]) && grid[x][y].getStarColor() == grid[x + 1][y].getStarColor()){
						    return;
						}
						if(y < 9 && Game.exist(grid[x][y + 1]) && grid[x][y].getStarColor() == grid[x][y + 1].getStarColor()){			
							return;
						}
					}
				}
			}
			starsAlive = false;
			int num = 0;
			for(x = 0; x < 10; x ++){
				for(y = 9; y >= 0; y --){  
					if(Game.exist(grid[x][y])){
						num ++;			
					}
				}
			}
			PopStar.score.showSurplus(num);
		}
	}
	
	/**
	 * Pops the remaining stars one after another: each delay uses the count before its increment,
	 * so the nth star (from 0) disappears after 0.1 * n s, and the last one to pop starts the next
	 * level.
	 */
	public void clearAll(){
		Game.player.stopSoundFire();
		for(int x = 0; x < 10; x ++){
			for(int y = 9; y >= 0; y --){
				if(Game.exist(grid[x][y])){
					final PopStarStar star = grid[x][y];		
					Action cut = Actions.run(new Runnable() {
						@Override
						public void run() {
							starIndex ++;
							showParticleEffect(star);
							// starIndex counts pops and wraps back to 0 once it reaches 7.
							if(starIndex >= 7){
								starIndex = 0;
							}
							Game.player.playSound(Game.assets.pop);
							star.setVisible(false);
							actionSum --;
							if(actionSum == 0){
								PopStar.score.nextLevel();
							}
						}
					});
					star.addAction(Actions.sequence(Actions.delay(0.1f * (actionSum)), cut));
					actionSum ++;
				}
			}
		}
		// With an empty board no star callback would ever run, so the next level is queued as an
		// action on this group and starts on its next update.
		if(actionSum == 0){
			Action cut = Actions.run(new Runnable() {
				@Override
				public void run() {
					PopStar.score.nextLevel();
				}
			});
			addAction(cut);
		}
	}
	
	// 寻找相邻的同色泡泡
	private void findSameColorStar(PopStarStar star){
		// Depth-first search over the left, right, lower and upper neighbours: each matching star
		// is marked in findPosition before the recursion, so every cell is appended to findStars
		// at most once. The caller must clear findPosition and mark the seed; a group can be the
		// whole board, which the 100-slot findStars array holds.
		if(star.getGridX() > 0 && !findPosition[star.getGridX() - 1][star.getGridY()]){
			PopStarStar temp = grid[star.getGridX() - 1][star.getGridY()];
			if(Game.exist(temp) && temp.getStarColor() == star.getStarColor()){
				findPosition[star.getGridX() - 1][star.getGridY()] = true;
				findStars[findStarSum ++] = temp;
				findSameColorStar(temp);
			}
		}
		if(star.getGridX() < 9  && !findPosition[star.getGridX() + 1][star.getGridY()]){
			PopStarStar temp = grid[star.getGridX() + 1][star.getGridY()];
			if(Game.exist(temp) &&temp.getStarColor() == star.getStarColor()){
				findPosition[star.getGridX() + 1][star.getGridY()] = true;
				findStars[findStarSum ++] = temp;
				findSameColorStar(temp);
			}
		}
		if(star.getGridY() > 0  && !findPosition[star.getGridX()][star.getGridY() - 1]){
			PopStarStar temp = grid[star.getGridX()][star.getGridY() - 1];
			if(Game.exist(temp) && temp.getStarColor() == star.getStarColor()){
				findPosition[star.getGridX()][star.getGridY() - 1] = true;
				findStars[findStarSum ++] = temp;
				findSameColorStar(temp);
			}
		}
		if(star.getGridY() < 9  && !findPosition[star.getGridX()][star.getGridY() + 1]){
			PopStarStar temp = grid[star.getGridX()][star.getGridY() + 1];
			if(Game.exist(temp) && temp.getStarColor() == star.getStarColor()){
				findPosition[star.getGridX()][star.getGridY() + 1] = true;
				findStars[findStarSum ++] = temp;
				findSameColorStar(temp);
			}
		}		
	}
	
	// 氣泡排序
	private void sortFindStars(){
		// Bubble sort over the first findStarSum entries, ascending by pixel x and, for equal x,
		// by pixel y.
		PopStarStar temp;  
		for(int i = 0; i < findStarSum - 1; i++){
			for(int j = 0; j < findStarSum - 1 - i; j++){
				if(findStars[j].getX() > findStars[j + 1].getX()){	
					temp = findStars[j];
					findStars[j] = findStars[j + 1];
					findStars[j + 1] = temp;					
				}else if(findStars[j].getX() == findStars[j + 1].getX()){
					if(findStars[j].getY() > findStars[j + 1].getY()){
						temp = findStars[j];
						findStars[j] = findStars[j + 1];
						findStars[j + 1] = temp;							
					}
				}
			}
		}
	}
	
	// 使用炸弹清除泡泡
	private void bombClearStars(PopStarStar star){
		// Removes every occupied cell in the 3x3 block around the tapped star, clipped to the
		// board, so a corner tap at (0, 0) removes at most 4 stars. It then ends the bomb mode,
		// spends 5 diamonds and starts gravity.
		if(actionSum == 0){
			clearTips();
			findStarSum = 0;
			for(int x = star.getGridX()  - 1; x <= star.getGridX() + 1; x ++){
				for(int y = star.getGridY() - 1; y <= star.getGridY() + 1; y ++){
					if(x > -1 && x < 10 && y > -1 && y < 10 && Game.exist(grid[x][y])){
						findStars[findStarSum ++] = grid[x][y];
					}
				}
			}
			if(findStarSum > 0){
				for(int i = 0; i < findStarSum; i ++){
					showParticleEffect(findStars[i]);
					findStars[i].setVisible(false);
				}
				PopStar.prop.setPropTypeToNormal();
				PopStar.prop.fadePrompt();
				PopStar.prop.spendDiamond(5);
				gridGravity();
			}
			Game.player.playSound(Game.assets.sound_propbomb);
		}
	}
	
	// 使用彩虹后，将泡泡重新随机
	public void rainbowClearStars(){
		// Calls rebirth on each occupied cell with that cell's own coordinates, leaving empty
		// cells empty, then checks whether any move is left.
		if(actionSum == 0){
			updateGrid();
			for(int x = 0; x < 10; x ++){
				for(int y = 0; y < 10; y ++){
					if(Game.exist(grid[x][y])){
						grid[x][y].rebirth(x, y);
					}
				}
			}
			PopStar.prop.setPropTypeToNormal();
			PopStar.prop.spendDiamond(5);
			notClear();
			Game.player.playSound(Game.assets.sound_proprainbow);
		}
	}

	// 更新表格
	private void updateGrid(){
		// Empties the grid and places every visible star at its own grid coordinates; hidden stars
		// are left out, so their stale coordinates never matter.
		for(int x = 0; x < 10; x ++){
			for(int y = 0; y < 10; y ++){
				grid[x][y] = null;
			}
		}
		for(int i = 0; i < 100; i ++){
			PopStarStar star = stars[i];
			if(star.isVisible()){
				grid[star.getGridX()][star.getGridY()] = star;
			}
		}
	}

	// 清除
	public void clearTips(){
		// Clears the flood-fill marks so the next search starts fresh and calls reset on every
		// star on the board.
		updateGrid();
		for(int x = 0; x < 10; x ++){
			for(int y = 0; y < 10; y ++){
				findPosition[x][y] = false;
				if(Game.exist(grid[x][y])){
					grid[x][y].reset();
				}
			}
		}
		duration = 6;
	}
	
	/**
	 * Every few seconds of idle play, finds the largest same-color group on the board and pulses
	 * it as a hint. It runs only while the game is alive, with no animation pending and more than
	 * 8 s since the last hint.
	 */
	@Override
	public void act(float deltaTime){
		super.act(deltaTime);
		duration += deltaTime;
		if(starsAlive){
			if(duration > 8 && actionSum == 0){
				updateGrid();
				for(int x = 0; x < 10; x ++){
					for(int y = 0; y < 10; y ++){
						findPosition[x][y] = false;
					}
				}
				
				int starGroupSum = 0;
				findStarSum = 0;
				// Splits the board into same-color groups: each fill appends one group as a
				// contiguous slice of findStars starting at temp, and only groups of two or more
				// are recorded in starGroup.
				for(int x = 0; x < 10; x ++){
					for(int y = 0; y < 10; y ++){
						if(!findPosition[x][y] && Game.exist(grid[x][y])){
							final int temp = findStarSum; //记录这一簇星星的开始位置
							findPosition[x][y] = true;
							findStars[findStarSum ++] = grid[x][y];
							findSameColorStar(grid[x][y]);
							if(findStarSum - temp > 1){
								starGroup[starGroupSum][0] = findStarSum - temp; //簇中泡泡的数量
								starGroup[starGroupSum][1] = temp; //记录簇的首位泡泡在findStars[]中的编号
								starGroupSum ++;
							}
						}
					}
				}
				
				// 动画显示最多同色泡泡个数
				int bestStarGroup = 0;
				int start = 0;
				for(int i = 0; i < starGroupSum; i ++){
					// The strict comparison keeps the first largest group found, scanning x-major,
					// when several share the top size.
					if(starGroup[i][0] > bestStarGroup){
						bestStarGroup = starGroup[i][0];
						start = starGroup[i][1];
					}
				}

				// When no group of two exists, bestStarGroup stays 0 and nothing is animated.
				for(int i = start; i < start + bestStarGroup; i ++){
					final PopStarStar star = findStars[i];
					star.reset();
					// Shrinking from 48 to 40 px while moving 4 px right and up keeps the star's
					// center fixed; three rounds of 0.8 + 0.8 + 0.4 s take 6 s.
					Action add = Actions.parallel(Actions.sizeTo(40, 40, 0.8f), Actions.moveTo(star.getX() + 4, star.getY() + 4, 0.8f)) ;
					Action sub = Actions.parallel(Actions.sizeTo(48, 48, 0.8f), Actions.moveTo(star.getX(), star.getY(), 0.8f)) ;
					Action sequence = Actions.sequence(add, sub, Actions.delay(0.4f));
					Action repeat = Actions.repeat(3, sequence);
					star.addAction(repeat);
				}
				duration = 0;
			}
		}
	}

	/**
	 * Hides every star and zeroes the counters; it does not change starsAlive or stop animations
	 * already queued on the stars.
	 */
	public void reset(){
		for(int x = 0; x < 10; x ++){
			for(int y = 0; y < 10; y ++){
				stars[x * 10 + y].setVisible(false);
			}
		}
		duration = 6;
		findStarSum = 0;
		actionSum = 0;
	}

	/**
	 * Starts a pooled burst at the center of the star's cell, 24 px in from its corner; the effect
	 * is drawn and removed later by draw.
	 */
	private void showParticleEffect(PopStarStar star){
		PooledEffect pooledEffect = effectPool_blue.obtain();
		// Adds offset_y because the effects are drawn in this group's parent space, while the group
		// itself sits offset_y above it.
		pooledEffect.setPosition(star.getGridX() * 48 + 24, star.getGridY() * 48 + 24 + offset_y);
		particleChildren.add(pooledEffect);
	}	
	
	/**
	 * Draws the stars first so the effects appear over them; begin and end on the snapshot arrays
	 * allow finished effects to be removed while iterating.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha){
		super.draw(batch, parentAlpha);
		PooledEffect[] pes = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			PooledEffect pe = pes[i];
			pe.draw(batch, Game.graphics.getDeltaTime());
			if (pe.isComplete()) {
				particleChildren.removeValue(pe, true);
			}
		}
		particleChildren.end();
		
		pes = particleChildren_xing.begin();
		for (int i = 0, n = particleChildren_xing.size; i < n; i++) {
			PooledEffect pe = pes[i];
			pe.draw(batch, Game.graphics.getDeltaTime());
			if (pe.isComplete()) {
				particleChildren_xing.removeValue(pe, true);
			}
		}
		particleChildren_xing.end();
	}
	
	/**
	 * Full-screen 480x800 recolor overlay, added to the world's parent on a paint-prop tap; it
	 * holds the tapped star until a button is pressed.
	 */
	class PaintStarColorPanel extends Group{
		// 按钮
		private Button blue, red, yellow, purple, green, back;
		private Texture paint_bg, paint_arrow;
		private float paint_bg_x, paint_bg_y, paint_arrow_x, paint_arrow_y;
		private float offset; //变换位置（初始坐标为选中泡泡左边，若需要超出边界则加上offset）
		private PopStarStar star;
		private InputListener buttonlistener;
		
		public PaintStarColorPanel(){
			setBounds(0, 0, 480, 800);
			paint_bg = Game.assets.prop_paint_bg;
			paint_arrow = Game.assets.prop_paint_arrow;
			buttonlistener = new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// With no star set, any press only cancels the paint mode and closes the
					// panel.
					if(star == null){
						PopStar.prop.setPropTypeToNormal();
						PopStar.prop.fadePrompt();
						remove();
					}else{
						Actor temp = event.getListenerActor();
						// The color buttons map to blue 0, green 1, purple 2, red 3 and yellow 4;
						// after a recolor, 5 diamonds are spent and the move check runs again,
						// while back only closes the panel.
						if(temp != back){
							if(temp == blue){
								star.setStarColor(0);
							}else if(temp == green){
								star.setStarColor(1);
							}else if(temp == purple){
								star.setStarColor(2);
							}else if(temp == red){
								star.setStarColor(3);
							}else if(temp == yellow){
								star.setStarColor(4);
							}
							PopStar.prop.spendDiamond(5);
							clearTips();
							notClear();
							Game.player.playSound(Game.assets.sound_proppaint);
						}
						PopStar.prop.setPropTypeToNormal();
						PopStar.prop.fadePrompt();
						remove();
					}
					return false;
				}		
			};
			initButton();
		}

		private void initButton() {
			TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_blue));
			blue = new Button(drawable, drawable);
			blue.addListener(buttonlistener);
			addActor(blue);
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_green));
			green = new Button(drawable, drawable);
			green.addListener(buttonlistener);
			addActor(green);
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_purple));
			purple = new Button(drawable, drawable);
			purple.addListener(buttonlistener);
			addActor(purple);
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_red));
			red = new Button(drawable, drawable);
			red.addListener(buttonlistener);
			addActor(red);
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_yellow));
			yellow = new Button(drawable, drawable);
			yellow.addListener(buttonlistener);
			addActor(yellow);
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint_back));
			back = new Button(drawable, drawable);
			back.addListener(buttonlistener);
			addActor(back);
		}
		
		/**
		 * Lays the panel out for a star's cell: the arrow sits on the cell above the star, with
		 * the background and buttons above it, and columns 0 and 9 shift it by -20 and +20 px.
		 * Example: a star at (9, 3) puts the arrow at (432, 192), the background at (30, 230) and
		 * the buttons at y = 260, 72 px apart.
		 */
		public void setStar(PopStarStar star){
			this.star = star;
			if(star.getGridX() == 0){
				offset = -20;
			}else if(star.getGridX() == 9){
				offset = 20;
			}else{
				offset = 0;
			}
			paint_arrow_x = star.getGridX() * 48;
			paint_arrow_y = star.getGridY() * 48 + 48;
			paint_bg_x = 10 + offset;
			paint_bg_y = star.getGridY() * 48 + 86;
			blue.setBounds(34 + offset, 116 + star.getGridY() * 48, 48, 48);
			green.setBounds(106 + offset, 116 + star.getGridY() * 48, 48, 48);
			purple.setBounds(178 + offset, 116 + star.getGridY() * 48, 48, 48);
			red.setBounds(250 + offset, 116 + star.getGridY() * 48, 48, 48);
			yellow.setBounds(322 + offset, 116 + star.getGridY() * 48, 48, 48);
			back.setBounds(394 + offset, 116 + star.getGridY() * 48, 48, 48);
		}
		
		/**
		 * The background and arrow are drawn before the buttons so the buttons appear on top of
		 * them.
		 */
		@Override
		public void draw(Batch batch, float parentAlpha) {		
			batch.draw(paint_bg, paint_bg_x, paint_bg_y, 460, 100);
			batch.draw(paint_arrow, paint_arrow_x, paint_arrow_y, 48, 48);
			super.draw(batch, parentAlpha);
		}
	}
	
	
	// 泡泡的监听器
	private class PopStarStarTouchListener extends InputListener{

		public PopStarStarTouchListener() {
		}
		
		/**
		 * Ignores hidden stars and any tap while animations are pending, then acts by the current
		 * prop: clear the group, bomb the block or open the paint panel. Returning false means
		 * this listener gets no later touchUp or touchDragged for the press.
		 */
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if(event.getListenerActor().isVisible()){
				if(actionSum == 0){
		    		if(PopStar.prop.getPropType() == PopStarProp.prop_normal){
		    			clearSameColorStar((PopStarStar)(event.getListenerActor()));
		    		}else if(PopStar.prop.getPropType() == PopStarProp.prop_bomb){
		    			bombClearStars((PopStarStar)(event.getListenerActor()));
		    		}else if(PopStar.prop.getPropType() == PopStarProp.prop_paint){
		    			paintPanel.setStar((PopStarStar)(event.getListenerActor()));
		    			getParent().addActor(paintPanel);
		    		}
				}
			}
			return false;
		}

	}
}
