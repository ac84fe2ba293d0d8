/*
 * Shows a full-screen gift dialog with a close button and a claim button, drawn over a shadow with
 * a wrapped text message. Closing it opens the game-over screen if the score layer marked the game
 * as over, and shows the exit dialog if the menu asked to exit. Claiming calls the launcher's
 * billing method with the count 300 and removes the dialog.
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
import com.yg.xmxx.AndroidLauncherZSDX;
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;

//礼包提示窗口Group
public class PopStarYouhun extends Group {
	
	private Button close;
	private Button lingqu;
	
	private String text_1;
 
	private BitmapFont black_font;
	private Texture shadow;
	private Texture tap001;
  
	private Texture diamond;
	private Texture dialog_bg;
	private Texture title_privilege;
	
	private ClickListener listener;
	
	/**
	 * Static, so it is replaced each time a dialog is built, and the close handler adds it to the
	 * parent.
	 */
	public static PopStarOver over;
	
	public PopStarYouhun(){
		super();
		setBounds(0, 0, 480, 854);
		this.black_font = Game.assets.black_font;
	    shadow = Game.assets.dialog_shadow;
	    dialog_bg = Game.assets.dialog_bg2;
	    title_privilege = Game.assets.dialog_title_present;
		diamond = Game.assets.prop_diamond;
		tap001 = Game.assets.tap001;
		text_1= "提示:抢礼包咯！礼包内含300个棒棒糖！点击购买您将通过短信方式支付20元。";
		over = new PopStarOver();	
		
		initButton();
	}
	
	private void initButton(){
		// One listener serves both buttons and tells them apart by the actor it is attached to.
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor listen = event.getListenerActor();
				if(listen == close){
					//判断游戏是否结束。
					if(PopStarScore.isGameOver){
						getParent().addActor(over);
						// The flag is cleared so a later close does not open the game-over screen
						// again.
						PopStarScore.isGameOver = false;
					}
					//如果点击退出的时候跳转退出提示框
					if(Menu.isExit){
						AndroidLauncherZSDX.showDialog();
					}
					PopStarYouhun.this.remove();
				}else if(listen == lingqu){
					AndroidLauncherZSDX.PopStarYouhunBilling(300,"5175846");
					PopStarYouhun.this.remove();
				}
			}
		};
		
		TextureRegionDrawable regionDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(regionDrawable,regionDrawable);
		close.setBounds(370,560, 72, 65);
		close.addListener(listener);
		addActor(close);
		
		regionDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(regionDrawable,regionDrawable);
		lingqu.setBounds((getWidth()-Game.assets.dialog_lingqu.getWidth())/2, 220, Game.assets.dialog_lingqu.getWidth(),Game.assets.dialog_lingqu.getHeight());
		lingqu.addListener(listener);
		addActor(lingqu);	
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 854);
		batch.draw(Game.assets.dialog_bg, 50, 200, 380, 400);
		batch.draw(dialog_bg, (getWidth()-dialog_bg.getWidth())/2, (getHeight()-dialog_bg.getHeight())/2, dialog_bg.getWidth(), dialog_bg.getHeight());
		batch.draw(title_privilege,180, 545,title_privilege.getWidth(), title_privilege.getHeight());
		
		black_font.getData().setScale(0.4f);  
		// Text wraps to a width of 240 pixels, left aligned.
		this.black_font.draw(batch, this.text_1, 130, 315, 240, Align.left, true);
		batch.draw(tap001,(480-tap001.getWidth())/2,570,267f,127f);
		
		// Called last so the buttons draw above the dialog images.
		super.draw(batch, parentAlpha);
	}
}
