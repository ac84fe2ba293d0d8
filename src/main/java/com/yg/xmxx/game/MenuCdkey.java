/*
 * Shows a code-entry dialog over the menu. The text field itself is on the Android side: setParent
 * shows it when this group is attached and hides it when the group is detached, so each way of
 * closing (close button, claim button, back press through Menu) also hides the field. Claiming
 * reads the field's text, shows it in a toast after the text_2 prefix, and then closes the dialog.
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

public class MenuCdkey extends Group {

	private Button close;
	private Button lingqu;

	private BitmapFont black_font;
	private Texture cdkey_bg;
	private Texture shadow;		
	private Texture text_bg;
	
	private String text_1 = "请在下方输入获得的兑换码然后点击领取按钮即可取回购买的钻石。";	
	private String text_2 = "输入内容测试:";
	
	private ClickListener listener;
	
	public MenuCdkey(){
		setBounds(0, 0, 480, 854);
		
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		cdkey_bg = Game.assets.dialog_bg;
		text_bg = Game.assets.dialog_text_bg;
		
		initButton();
	}
	
	private void initButton(){
		listener = new ClickListener() {			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if(actor == close){
					remove();
				}else if(actor == lingqu){
					// The text is read at click time from the launcher's static input field.
					String inputStr = AndroidLauncherZSDX.cdkeyInput.getText();
					AndroidLauncherZSDX.showToast(text_2+inputStr);
					
					remove();
				}
			}
		};
	
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close  = new Button(drawable, drawable);
		close.setBounds(335, 630, 48, 48);
		close.addListener(listener);
		addActor(close);	
		

		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(110, 290, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);	
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Shadow, panel and text box are drawn first, then the prompt, and super.draw runs last so
		// the buttons sit on top.
		batch.draw(shadow, 0, 0, 480, 800);		
		batch.draw(cdkey_bg, 50, 275, 380, 365);
		batch.draw(text_bg, 100, 410, 280, 52);
		
		// black_font is shared with MenuHelp and MenuPresent, which set other scales, so it is set
		// again here on every frame.
		black_font.getData().setScale(0.8f);
		// The prompt wraps inside a 290-pixel width that starts at x = 100.
		black_font.draw(batch, text_1, 100, 570, 290, Align.left, true);
		super.draw(batch, parentAlpha);
	}
	
	@Override
	protected void setParent(Group parent) {
		// super runs first so the parent is updated before the field is toggled; Group.removeActor
		// calls setParent(null), so remove() also hides the field.
		super.setParent(parent);
		
		if(parent == null){
			AndroidLauncherZSDX.fadeCdkeyInput();
		}else{
			AndroidLauncherZSDX.showCdkeyInput();
		}
		
	}

}
