/*
 * Builds the prop bar of the star-popping screen as a scene2d Group: three pulsing prop icons
 * (bomb, paint, rainbow), pause, diamond and add buttons, and a diamond count drawn over a
 * background image. All six children share one ClickListener that branches on which actor was
 * clicked. Arming the bomb or paint prop stores it in propType, exposed through getPropType and
 * cleared by setPropTypeToNormal or reset, and adds the prompt child that fadePrompt removes. The
 * diamond balance is cached in diamondAmount, but every change reloads it from Game.setting first
 * and writes it back afterwards.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

/** 消灭星星道具盒**/
public class PopStarProp extends Group {
    private Actor bomb;
    /**
     * Values of propType; prop_normal means no prop is armed, and it is the int default of
     * propType.
     */
    public static final int prop_normal = 0;
    public static final int prop_bomb = 1;
    public static final int prop_paint = 2;
    public static final int prop_rainbow = 3;
    public int getPropType() {
        return propType;
    }
    public void setPropTypeToNormal() {
        propType = prop_normal;
    }

    private int propType;
    /**
     * Copy of the balance shown by draw; it changes only at construction, in obtainDiamond,
     * Diamond, spendDiamond and reset.
     */
    private long diamondAmount = 0;
    private Actor paint;
    private Actor rainbow;
    private Button pause;
    private Button diamond;
    private Button add;

    private PropPrompt prompt;
    private ClickListener listener;
    private BitmapFont white_font;
    private Texture diamond_bg;

    public PopStarProp() {
        prompt = new PropPrompt();
        // The group sits at y 560, so a child placed at local (271, 132) appears at (271, 692) in
        // the parent.
        setBounds(0, 560, 480, 320);
        diamondAmount = Game.setting.getDiamondAmount();
        white_font = Game.assets.white_font;
        diamond_bg = Game.assets.prop_diamond_bg;        //背景图片
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getListenerActor returns the actor the listener was added to, which lets one
                // listener serve every button and icon.
                Actor actor = event.getListenerActor();
                if (actor == bomb) {
                    // Props ignore clicks while starsAlive reports false.
                    if (PopStar.starWorld.starsAlive()) {
                        // Clicking the armed prop again disarms it and hides its prompt.
                        if (propType == prop_bomb) {
                            // 取消
                            propType = prop_normal;
                            fadePrompt();
                        } else {
                            // Only the balance is checked here; this listener deducts nothing, and
                            // with fewer than 5 diamonds PopStar.youhun is added to the parent
                            // instead.
                            if (diamondAmount >= 5) {
                                propType = prop_bomb;
                                prompt.setDetails("炸掉3×3糖果");
                                // The prompt's x differs for each prop text; its y is fixed inside
                                // PropPrompt.
                                prompt.setX(115);
                                // The score's prompt is removed first so only this one is shown.
                                PopStar.score.fadePrompt();
                                addActor(prompt);
                            } else {
                                getParent().addActor(PopStar.youhun);
                            }
                        }
                    }
                } else if (actor == paint) {
                    if (PopStar.starWorld.starsAlive()) {
                        if (propType == prop_paint) {
                            // 取消
                            propType = prop_normal;
                            fadePrompt();
                        } else {
                            if (diamondAmount >= 5) {
                                propType = prop_paint;
                                prompt.setDetails("选择需要变色的糖果");
                                prompt.setX(40);
                                PopStar.score.fadePrompt();
                                addActor(prompt);
                            } else {
                                getParent().addActor(PopStar.youhun);
                            }
                        }
                    }
                } else if (actor == rainbow) {
                    // Unlike bomb and paint, rainbow has no cancel branch and acts at once through
                    // rainbowClearStars.
                    if (PopStar.starWorld.starsAlive()) {
                        if (diamondAmount >= 5) {
                            propType = prop_paint;
                            prompt.setDetails("旋转花费5颗糖果");
                            prompt.setX(75);
                            PopStar.score.fadePrompt();
                            addActor(prompt);
                            PopStar.starWorld.rainbowClearStars();
                        } else {
                            getParent().addActor(PopStar.youhun);
                        }
                    }
                } else if (actor == pause) {
                    // Pause is handled exactly like the back key.
                    Game.onBackPressed();
                } else if (actor == diamond) {
                    getParent().addActor(PopStar.youhun);
                } else if(actor == add) {
                	getParent().addActor(PopStar.youhun);
                }
            }
        };

        // 炸弹
        bomb = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(Game.assets.prop_bomb, getX(), getY(), getWidth(), getHeight());
            }
        };
        // 设置缩放变换动画及位置变换动画
        Action xiao = Actions.parallel(Actions.sizeTo(Game.assets.prop_bomb.getWidth() * 0.8f, Game.assets.prop_bomb.getHeight() * 0.8f, 1), Actions.moveTo(271, 132, 1));
        Action da = Actions.parallel(Actions.sizeTo(Game.assets.prop_bomb.getWidth() * 0.9f, Game.assets.prop_bomb.getHeight() * 0.9f, 1), Actions.moveTo(271, 132, 1));
        bomb.addAction(Actions.forever(Actions.sequence(xiao, da)));	//设置动画为永远
        // The 48 by 48 size only holds until the first animation step overrides it.
        bomb.setBounds(271, 132, 48, 48);
        bomb.addListener(listener);
        addActor(bomb);

        // 油漆桶
        paint = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(Game.assets.prop_paint, getX(), getY(), getWidth(), getHeight());
            }
        };
        // New action instances are created for each icon because a scene2d action can belong to
        // only one actor.
        xiao = Actions.parallel(Actions.sizeTo(Game.assets.prop_paint.getWidth() * 0.8f, Game.assets.prop_paint.getHeight() * 0.8f, 1), Actions.moveTo(334, 132, 1));
        da = Actions.parallel(Actions.sizeTo(Game.assets.prop_paint.getWidth() * 0.9f, Game.assets.prop_paint.getHeight() * 0.9f, 1), Actions.moveTo(334, 132, 1));
        // Paint runs da before xiao, so it pulses in opposite phase to the bomb and rainbow icons.
        paint.addAction(Actions.forever(Actions.sequence(da, xiao)));
        paint.setBounds(334, 132, 48, 48);
        paint.addListener(listener);
        addActor(paint);

        // 彩虹
        rainbow = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(Game.assets.prop_rainbow, getX(), getY(), getWidth(), getHeight());
            }
        };
        xiao = Actions.parallel(Actions.sizeTo(Game.assets.prop_rainbow.getWidth() * 0.8f, Game.assets.prop_rainbow.getHeight() * 0.8f, 1), Actions.moveTo(397, 132, 1));
        da = Actions.parallel(Actions.sizeTo(Game.assets.prop_rainbow.getWidth() * 0.9f, Game.assets.prop_rainbow.getHeight() * 0.9f, 1), Actions.moveTo(397, 132, 1));
        rainbow.addAction(Actions.forever(Actions.sequence(xiao, da)));
        rainbow.setBounds(397, 132, 48, 48);
        rainbow.addListener(listener);
        addActor(rainbow);

        // 暂停按钮
        TextureRegionDrawable pauseDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
        // The same drawable serves as the up and down images, so pressing shows no visual change.
        pause = new Button(pauseDrawable, pauseDrawable);
        pause.addListener(listener);
        pause.setBounds(390, 200, 70, 70);
        addActor(pause);

        // 钻石按钮
        TextureRegionDrawable diamondDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_diamond));
        diamond = new Button(diamondDrawable, diamondDrawable);
        diamond.addListener(listener);
        // The button's default size comes from its drawable; this shrinks it to two thirds.
        diamond.setBounds(174, 136, diamond.getWidth() * 2 / 3, diamond.getHeight() * 2 / 3);
        addActor(diamond);

        // 增加钻石的按钮
        TextureRegionDrawable addDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_add));
        add = new Button(addDrawable, addDrawable);
        add.addListener(listener);
        add.setBounds(40, 138, 35, 35);
        addActor(add);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawn before super.draw, so it is placed in the parent's coordinates and appears behind
        // the children; y 700 is local y 140, beside the diamond button.
        batch.draw(diamond_bg,50,700,155,30);
        super.draw(batch, parentAlpha);
        // 绘制钻石数目
        white_font.getData().setScale(0.8f);
        String temp = diamondAmount + "";
        // The count moves 10 pixels left per digit, so "125" is drawn at x 90.
        white_font.draw(batch, temp, 120 - temp.length() * 10, 725);
    }

    public void fadePrompt() {
        prompt.remove();
    }

    // 获得钻石
    public void obtainDiamond(int diamondCount) {
        // Reloading from the setting first keeps changes stored elsewhere from being overwritten.
        diamondAmount = Game.setting.getDiamondAmount();
        diamondAmount += diamondCount;
        Game.setting.setDiamondAmount(diamondAmount);
    }

    /** 增加钻石**/
    public int Diamond(int diamondCount) {
    	diamondAmount = Game.setting.getDiamondAmount();
    	diamondAmount += diamondCount;
    	Game.setting.setDiamondAmount(diamondAmount);
    	return diamondCount;
    }

    // 消耗钻石
    public boolean spendDiamond(int diamondCount) {
        // On too small a balance nothing is written, PopStar.youhun is shown and false is
        // returned.
        diamondAmount = Game.setting.getDiamondAmount();
        if (diamondAmount >= diamondCount) {
            diamondAmount -= diamondCount;
            Game.setting.setDiamondAmount(diamondAmount);
            return true;
        } else {
            getParent().addActor(PopStar.youhun);
            return false;
        }
    }

    /**  重置道具的属性**/
    public void reset() {
        // Resyncs the shown balance, disarms any prop and removes the prompt.
        diamondAmount = Game.setting.getDiamondAmount();
        propType = prop_normal;
        fadePrompt();
    }

    // 道具使用后的提示
    class PropPrompt extends Actor {
        private String details = "";

        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font.getData().setScale(1.4f);
            white_font.draw(batch, details, getX(), 65);
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
