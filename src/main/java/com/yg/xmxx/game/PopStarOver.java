/*
 * Game-over dialog that offers a paid continue behind a ten-second countdown. The countdown runs
 * in act; when it ends, or when the keep button is pressed, five diamonds are spent through
 * PopStar.prop, and if that succeeds PopStar.score is forced past the level and the dialog removes
 * itself. The close button returns to the menu instead.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

public class PopStarOver extends Group {
	private Button close,keep;
	private ClickListener listener;
	private BitmapFont white_font,black_font;
	
	private Texture shadow,over_bg,title,title_pause;
	
	private String text_1="继续通关打爆机！";
	private String text_2="挑战一次需要五个棒棒糖。";
	/**
	 * duration holds the exact seconds left and time holds its whole-second part shown in draw; a
	 * time of 0 also marks the countdown as stopped.
	 */
	private float duration=10;
	private int time=10;
	
	public PopStarOver(){
		setBounds(0, 0, 480, 854);
		white_font=Game.assets.white_font;
		black_font=Game.assets.black_font;
		shadow=Game.assets.dialog_shadow;
		over_bg=Game.assets.dialog_bg;
		title=Game.assets.dialog_over_title;
		title_pause=Game.assets.dialog_title_pause;
		initButton();
	}
	
	private void initButton(){
		listener=new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor=event.getListenerActor();
				if(actor==close){
					remove();
					Menu.showScreen();
				}else if(actor==keep){
					// Zeroing time first stops act from trying to spend again; if the spend fails,
					// the dialog stays open with the countdown stopped.
					time=0;
					boolean success=PopStar.prop.spendDiamond(5);
					if(success){
						PopStar.score.forcedPass();
						remove();
					}
				}
			}
			
		};
		//关闭按钮
		TextureRegionDrawable closeDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(closeDrawable, closeDrawable);
		close.setBounds(370, 450, 72, 65);
		close.addListener(listener);
		addActor(close);
		//继续按钮
		TextureRegionDrawable keepDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_keep));
		keep=new Button(keepDrawable, keepDrawable);
		keep.setBounds((480-Game.assets.dialog_over_keep.getWidth())/2, 145, Game.assets.dialog_over_keep.getWidth(), Game.assets.dialog_over_keep.getHeight());
		keep.addListener(listener);
		addActor(keep);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 854);
		batch.draw(over_bg, 50, 115, 380, 370);
		batch.draw(title, (480-title.getWidth())/2+40, 485, title.getWidth(), title.getHeight());
		black_font.getData().setScale(1.4f);
		super.draw(batch, parentAlpha);
		black_font.getData().setScale(0.5f);
		black_font.draw(batch, time+"秒", 290,180);
		batch.draw(Game.assets.dialog_over_title_01,(480-Game.assets.dialog_over_title_01.getWidth())/2+5,200, Game.assets.dialog_over_title_01.getWidth()-10,Game.assets.dialog_over_title_01.getHeight()-10);
		white_font.getData().setScale(0.5f);
		batch.draw(title_pause, 200,432,80,40);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if(time!=0){
			duration-=delta;
			// Truncation makes the shown value drop early: 9.5 seconds left shows as 9, and time
			// reaches 0 once less than one second remains, after just over nine seconds.
			time=(int)duration;
			if(time==0){
				boolean success=PopStar.prop.spendDiamond(5);
				if(success){
					PopStar.score.forcedPass();
					remove();
				}
			}
		}
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Runs on both add and remove, so each showing starts a fresh ten-second countdown.
		duration=10;
		time=10;
	}


	
	

}
