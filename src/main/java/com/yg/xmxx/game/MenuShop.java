/*
 * Full-screen shop dialog that lists five diamond packs, each with a buy button, and shows the
 * player's stored diamond count. Pack data lives in three parallel arrays indexed by row: mai is
 * the base amount, song the bonus and money the displayed price. A buy button passes the summed
 * amount and a product code to the launcher's Billing and order calls, while the close button
 * removes the dialog. The count shown is read from Game.setting when the dialog is built and again
 * each time it is attached to a parent.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.AndroidLauncherZSDX;
import com.yg.xmxx.Game;

public class MenuShop extends Group {
	/**
	 * Cached copy of the stored diamond count, used only for the count line at the bottom of draw.
	 */
	private long diamondAmount=0;
	/**
	 * Parallel to song and money; all three need five entries, since the button loop, both drawing
	 * loops and the listener branches assume rows 0 to 4.
	 */
	public static int mai[]={5,20,30,50,75};
	public static int song[]={0,0,10,20,40};
	private int money[]={1,4,6,10,15};
	private Button close;
	private ClickListener listener;
	private BitmapFont white_font,black_font,w_font;
	
	private Texture shadow,dialog_bg,title_shop,diamond,shop_item;
	public MenuShop(){
		
		setBounds(0, 0, 480, 854);
		diamondAmount=Game.setting.getDiamondAmount();
		white_font=Game.assets.white_font;
		black_font=Game.assets.black_font;
		w_font=Game.assets.w_font;
		
		shadow=Game.assets.dialog_shadow;
		dialog_bg=Game.assets.dialog_bg;
		title_shop=Game.assets.dialog_title_shop;
		diamond=Game.assets.prop_diamond;
		shop_item=Game.assets.dialog_shop_item;
		initButton();
	}
	
	private void initButton(){
		listener=new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Buttons are told apart by the name set in initButton, so each string here must
				// match a setName call.
				String key=event.getListenerActor().getName();
				if(key.equals("close")){
					remove();
				}else if(key.equals("item_0")){
					// Billing receives base plus bonus; for example, row 2 passes 30 + 10 = 40.
					AndroidLauncherZSDX.Billing(mai[0] + song[0],
							     		"5175841");
							      AndroidLauncherZSDX.getInstance().order(1);
				}else if(key.equals("item_1")){
					AndroidLauncherZSDX.Billing(mai[1] + song[1],
				     		"5175842");
				      AndroidLauncherZSDX.getInstance().order(2);
				}else if(key.equals("item_2")){
					AndroidLauncherZSDX.getInstance().order(3);
					AndroidLauncherZSDX.Billing(mai[2]+song[2],
				     		"5175843");
					
				}else if(key.equals("item_3")){
					AndroidLauncherZSDX.getInstance().order(4);
					AndroidLauncherZSDX.Billing(mai[3]+song[3],
				     		"5175844");
				}else if(key.equals("item_4")){
					AndroidLauncherZSDX.getInstance().order(5);
					AndroidLauncherZSDX.Billing(mai[4]+song[4],
				     		"5175845");
				}
			}
			
		};
		
		//关闭按钮
		TextureRegionDrawable closeDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close=new Button(closeDrawable, closeDrawable);
		close.setBounds(400, 650, 72, 65);
		close.setName("close");
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable moneyDrawable=new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
		// Button i sits at y = 540 - 90*i, so item_0 is the top button at 540 and item_4 the
		// bottom at 180, matching the text rows in draw.
		for(int i=0;i<5;i++){
			Button button=new Button(moneyDrawable, moneyDrawable);
			button.setName("item_"+i);
			button.setBounds(325, 565-i*90-25, Game.assets.dialog_shop_money.getWidth(), Game.assets.dialog_shop_money.getHeight());
			button.addListener(listener);
			addActor(button);
		}
		
	}
	
	public void obtainDiamond(int amount){
		// Rereads the stored count before adding, so a value changed elsewhere since the dialog
		// opened is not overwritten by the cached field.
		diamondAmount=Game.setting.getDiamondAmount();
		diamondAmount+=amount;
		Game.setting.setDiamondAmount(diamondAmount);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 854);
		batch.draw(dialog_bg, 20, 100, 440, 600);
		int y=25;
		batch.draw(title_shop, 200,630,title_shop.getWidth(),title_shop.getHeight());
		for(int i=0;i<5;i++){
			// Tiles and icons are drawn bottom-up (i=0 at y 165) while text and buttons run
			// top-down; every tile is the same, so the order does not matter.
			batch.draw(shop_item, 40,190+i*90-y,shop_item.getWidth()+10,shop_item.getHeight());
			batch.draw(diamond, 50, 200+i*90-y+5,diamond.getWidth(),diamond.getHeight());
		}
		
		// Children are drawn after the backgrounds so the buttons lie on top, and before the text
		// so the labels appear over the buttons.
		super.draw(batch, parentAlpha);
		white_font.getData().setScale(0.7f);
		y+=2;
		for(int i=0;i<5;i++){
			// A row without a bonus shows one total, e.g. row 0 shows X5; a row with a bonus shows
			// the base, a bonus icon and the bonus, e.g. row 4 shows X75 and 40.
			if(song[i]==0){
				w_font.draw(batch, "X"+(mai[i]+song[i]), 115,598-i*90-27+5);
			}else{
				w_font.getData().setScale(0.7f);
				w_font.draw(batch, "X"+mai[i], 115,598-i*90-27+25);
				batch.draw(Game.assets.zeng, 105, 598-i*90-27-5-22, 30, 30);
				w_font.draw(batch, song[i]+"", 135,598-i*90-27-5);
			}
			batch.draw(Game.assets.dialog_buy_01, 200, 598-i*90-27-20,Game.assets.dialog_buy_01.getWidth(),Game.assets.dialog_buy_01.getHeight());
			white_font.draw(batch, "￥ "+money[i]+"元", 215, 598-i*90-27+5);
		}
		w_font.getData().setScale(0.7f);
		w_font.draw(batch, "持有:", 150, 150);
		batch.draw(diamond, 216,122,diamond.getWidth()*2/3,diamond.getHeight()*2/3);
		w_font.draw(batch, diamondAmount+"", 280,150);
	}
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Rereads the count only on attach, so reopening the dialog shows the current stored
		// value.
		if(parent!=null){
			diamondAmount=Game.setting.getDiamondAmount();
		}
	}

}
