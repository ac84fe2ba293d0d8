/*
 * Pause dialog that keeps the player and the game screen paused while it is attached to a parent.
 * setParent pauses on attach and resumes on detach, so each way out only needs to call remove.
 * Close and both keep buttons just dismiss the dialog, and back also pauses the screen and goes to
 * the menu.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

/**
 * 游戏暂停对话框
 *
 */
public class PopStarPause extends Group{
	
	private Texture shadow,pause_bg,title_pause,tap001;
	private Button close,back,keep_circle,keep,tap001_;

	private ClickListener listener;
	/**
	 * 构造器
	 */
	public PopStarPause(){
		super();
		setBounds(0, 0, 480, 854);
		
		shadow=Game.assets.dialog_shadow;
		pause_bg=Game.assets.dialog_bg;
		title_pause=Game.assets.dialog_title_pause;
		tap001=Game.assets.tap001;
		initButton();
	}
	
	private void  initButton(){
		listener=new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor=event.getListenerActor();
				// Close, keep_circle and keep all resume play the same way, through remove and
				// then setParent.
				if(actor==close){
					remove();
				}else if(actor==keep_circle){
					remove();
				}else if(actor==keep){
					remove();
				}else if(actor==back){
					// The screen's pause is called while the dialog is still attached; remove then
					// runs setParent(null), which clears the pause flag before the menu is shown.
					Game.screen.pause();
					remove();
					Menu.showScreen();
				}
			}
			
		};
		
		//关闭按钮
		TextureRegionDrawable closeDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(closeDrawable, closeDrawable);
		close.setBounds(370, 450, 72, 65);
		close.addListener(listener);
		addActor(close);
		//返回按钮
		TextureRegionDrawable backDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
		back=new Button(backDrawable, backDrawable);
		// A Button built from drawables already has the drawable's preferred size, so reading its
		// own width and height keeps that size.
		back.setBounds(73, 215, back.getWidth(), back.getHeight());
		back.addListener(listener);
		addActor(back);
		//继续按钮
		TextureRegionDrawable keepCircleDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep_circle));
		keep_circle=new Button(keepCircleDrawable, keepCircleDrawable);
		// The circle button is shrunk to three quarters of its texture size.
		keep_circle.setBounds(155, 275, Game.assets.dialog_pause_keep_circle.getWidth()*3/4, Game.assets.dialog_pause_keep_circle.getHeight()*3/4);
		keep_circle.addListener(listener);
		addActor(keep_circle);
		
		TextureRegionDrawable keepDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_keep));
		keep=new Button(keepDrawable, keepDrawable);
		keep.setBounds(251, 215, keep.getWidth(), keep.getHeight());
		keep.addListener(listener);
		addActor(keep);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 854);
		batch.draw(pause_bg, 50, 200, 380,300);
		batch.draw(title_pause, 200,453,80,40);
		batch.draw(tap001, (480-tap001.getWidth())/2,473,tap001.getWidth(),tap001.getHeight());
		super.draw(batch, parentAlpha);
	}


	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// A null parent means the dialog has just been removed.
		if(null==parent){
			Game.player.resume();
			Game.screen.setPause(false);
		}else{
			Game.player.pause();
			Game.screen.setPause(true);
		}
	}

	

}
