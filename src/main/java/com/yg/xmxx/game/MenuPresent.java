/*
 * Shows a purchase dialog for a starter pack over the menu: a shaded backdrop, two stacked panels,
 * a title, price text and a tap picture, with close and claim buttons. Claiming calls the
 * launcher's Billing with fixed arguments and removes the dialog once that call returns. Like the
 * other dialogs, it is attached by MenuButton and detached by its own buttons or by Menu's back
 * handling.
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

public class MenuPresent extends Group {

	private Button close;
	private Button lingqu;
	
	private Texture dialog_bg;
	private Texture dialog_title_present;
	private BitmapFont black_font;
	private Texture shadow;

	private Texture diamond;
	private Texture tap001;

	private String text_1 = "点击购买需要信息费1元(不含通信费)";	

	private ClickListener listener;

	public MenuPresent() {
		setBounds(0, 0, 480, 854);

		black_font = Game.assets.black_font;

		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg3;

		dialog_title_present = Game.assets.xinshoulibao;
		
		diamond = Game.assets.prop_diamond;

		tap001 = Game.assets.tap001;

		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				} else if (actor == lingqu) {
					AndroidLauncherZSDX.Billing(8, "5175840");
					remove();
				}
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(370, 560, 72, 65);
		close.addListener(listener);
		addActor(close);

		drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		// getWidth() is already 480 because setBounds ran in the constructor before initButton, so
		// the claim button is centred: a 260-wide image gives x = (480 − 260) / 2 = 110.
		lingqu.setBounds((getWidth() - Game.assets.dialog_lingqu.getWidth()) / 2, 220,
				Game.assets.dialog_lingqu.getWidth(),
				Game.assets.dialog_lingqu.getHeight());
		lingqu.addListener(listener);
		addActor(lingqu);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 854);

		// Two backgrounds: the shared dialog_bg asset at a fixed rectangle, then the field
		// dialog_bg (loaded from dialog_bg3), centred at its own pixel size.
		batch.draw(Game.assets.dialog_bg, 50, 200, 380, 400);
		batch.draw(dialog_bg, (getWidth() - dialog_bg.getWidth()) / 2, (getHeight() - dialog_bg.getHeight()) / 2,
				dialog_bg.getWidth(), dialog_bg.getHeight());
		batch.draw(dialog_title_present,
				(getWidth() - dialog_title_present.getWidth()) / 2,
				545, dialog_title_present.getWidth(),
				dialog_title_present.getHeight());

		// Scale is set again because black_font is shared with the other dialogs.
		black_font.getData().setScale(0.5f);
		black_font.draw(batch, text_1, 110, 305, 280, Align.left, true);

		batch.draw(tap001,(480-tap001.getWidth())/2,570, 267, 127);

		super.draw(batch, parentAlpha);
	}
}
