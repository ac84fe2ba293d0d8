/*
 * Draws a fixed help dialog: a shaded backdrop, a panel, a title, two pictures, three prop icons
 * and wrapped rule text. Its only child is a close button that detaches the group. Everything else
 * is painted straight in draw on every frame at fixed coordinates for the 480×854 layout.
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
import com.badlogic.gdx.utils.Align;
import com.yg.xmxx.Game;

public class MenuHelp extends Group {

	private Button close;

	private BitmapFont black_font;
	private Texture help_bg;
	private Texture shadow;

	private Texture title_help;
	private Texture help_1;
	private Texture help_2;

	private Texture paint;
	private Texture bomb;
	private Texture rainbow;

	private Texture title_bg;

	private String text_1 = "玩法:点击颜色连接在一起的糖果消除分数达到目标即可通关。";
	private String text_2 = "消灭的糖果越多得到的分数越高。";
	private String text_3 = "道具:";
	private String text_4 = "炸弹:消除选中糖果的周围9个糖果。";
	private String text_5 = "刷子:可以随意的改变选中糖果的颜色。";
	private String text_6 = "旋转:使用以后所有的糖果颜色随机改变。";
	private String text_7 = "（每次消耗5颗棒棒糖）";
	private String text_8 = "";
	private String text_9 = "";

	private ClickListener listener;

	public MenuHelp() {
		setBounds(0, 0, 480, 854);

		shadow = Game.assets.dialog_shadow;
		help_bg = Game.assets.dialog_bg;
		black_font = Game.assets.black_font;

		title_help = Game.assets.dialog_title_help;
		help_1 = Game.assets.dialog_help_1;
		help_2 = Game.assets.dialog_help_2;

		paint = Game.assets.prop_paint;
		bomb = Game.assets.prop_bomb;
		rainbow = Game.assets.prop_rainbow;

		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				}
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		// The panel spans x 20–460 and y 100–700, so the close button sits at its top right and
		// reaches 12 pixels past its right edge.
		close.setBounds(400, 650, 72, 65);
		close.addListener(listener);
		addActor(close);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draw order gives the layering: shadow, panel, title and pictures, then icons and text,
		// with the child button last.
		batch.draw(shadow, 0, 0, 480, 854);
		batch.draw(help_bg, 20, 100, 440, 600);
		batch.draw(title_help, 215, 630, title_help.getWidth(),
				title_help.getHeight());		
		batch.draw(help_1, 160, 440 , 160, 100);	
		batch.draw(help_2, 160, 305, 160, 100);
		
		// The icons sit at x = 50 with 60 pixels between them (255, 195, 135), so each one lines
		// up with its description drawn at 300, 240 and 180.
		batch.draw(bomb, 50, 255 , 48, 48);	
		batch.draw(paint, 50, 195, 48, 48);
		batch.draw(rainbow, 50, 135, 48, 48);	
		

		// The rules and heading use scale 0.6, the prop lines use 0.5, and the last block goes
		// back to 0.6; the scale is held in the shared font data, so each block must set its own.
		black_font.getData().setScale(0.6f);
		black_font.draw(batch, text_1, 50, 590, 380, Align.left, true);
		black_font.draw(batch, text_2, 50, 435, 380, Align.left, true);
		black_font.draw(batch, text_3, 50, 335, 100, Align.left, true);
		
		black_font.getData().setScale(0.5f);		
		black_font.draw(batch, text_4, 110, 300, 360, Align.left, true);
		// text_7 is drawn 20 pixels below each prop description, once for each of the three props.
		black_font.draw(batch, text_7, 110, 280, 360, Align.left, true);
		black_font.draw(batch, text_5, 110, 240, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 220, 360, Align.left, true);
		black_font.draw(batch, text_6, 110, 180, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 160, 360, Align.left, true);
		
		black_font.getData().setScale(0.6f);
		black_font.draw(batch, text_8, 50, 125, 360, Align.left, true);
		black_font.draw(batch, text_9, 50, 100, 360, Align.left, true);
		// super.draw runs last so the close button is drawn above the painted content.
		super.draw(batch, parentAlpha);
	}
}
