/*
 * Loads and holds the fonts, music tracks, sound effects and textures the game draws or plays, as
 * public fields that other code reads directly. An instance comes only from the package-level
 * create(), which returns an empty holder. loadAssets() must then be called once, on the thread
 * that owns the OpenGL context, before any field is read. Every font page and most textures are
 * switched to linear filtering right after loading, so images stay smooth when scaled instead of
 * showing libGDX's default nearest-neighbour blockiness.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.List;

public class GameAssets {

    // sound and music
    public Music Candy_Pang_003,
            Carol_A,
            Cat_stage_36_wav,
            Samepang_Lobby_low_mp3,
            music_bgm;

    /**
     * Sound effects are decoded fully into memory by libGDX and can play several overlapping
     * instances at once, unlike the Music fields above, which stream from their file and play as a
     * single instance each.
     */
    public Sound
            combo_firemode,
            sound_propbomb,
            sound_proprainbow,
            sound_proppaint,
            sound_combo_1,
            sound_combo_2,
            sound_combo_3,
            sound_fireworks_01,
            sound_fireworks_02,
            sound_fireworks_03,
            sound_nextgame,
            sound_pop,
            sound_clear,
            sound_landing,
            sound_select,
            sound_beep,
            sound_readygo,
            sound_coinsin,
            sound_coin,
            pop,
            Go_002,
            highscore_sound;

    /**
     * 三个连击音效加一个炸弹音效
     */
    public List<Sound> jewel_combosound = new ArrayList<>();

    // fonts
    public BitmapFont
            black_font,
            y_font,
            w_font,
            white_font;

    /**
     * Each of these textures is null until loadAssets assigns it from a file under image/, so
     * drawing code must not run before that call.
     */
    public Texture

            // background
            bg_menu,
            bg_popstar,

            // stars
            star_blue,
            star_blue_heart,
            star_green,
            star_green_heart,
            star_purple,
            star_purple_heart,
            star_red,
            star_red_heart,
            star_yellow,
            star_yellow_heart,

            // game/gift text bg
            ready,
            go,
            tap001,

            number_10,
            number_3,
            bird,
            zeng,
            xinshoulibao,

            // diamond and props paint
            prop_diamond,
            prop_diamond_bg,
            prop_add,
            prop_pause,
            prop_bomb,
            prop_paint,
            prop_rainbow,
            prop_paint_bg,
            prop_paint_arrow,
            prop_paint_back,

            // paused dialog
            dialog_pause_back,
            dialog_pause_keep,
            dialog_pause_keep_circle,

            // prompt words
            prompt_zhan,
            prompt_niub,
            panghangbang,
            prompt_diaozhatian,
            prompt_level_clear,
            me_di,

            // menu buttons and dialog
            dialog_bg,
            dialog_close,
            dialog_over_title,
            button_start,
            button_ctnu,
            button_shop,
            button_sound_on,
            button_sound_off,
            button_help,
            button_present;

    /**
     * A second group of dialog textures; most are loaded near the end of loadAssets, but
     * dialog_buy_01 and dialog_over_title_01 are loaded earlier, among the star and prop groups.
     */
    public Texture // dialogs
            dialog_bg3,
            dialog_shop_money,
            dialog_shop_item,
            dialog_bg2,
            dialog_shadow,
            dialog_lingqu,
            dialog_over_keep,
            dialog_text_bg,
            dialog_title_help,
            dialog_title_pause,
            dialog_title_shop,
            dialog_title_present,
            dialog_help_1,
            dialog_help_2,
            dialog_buy_01,
            dialog_over_title_01;

    /**
     * load fonts, sounds and textures
     */
    public void loadAssets() {

        // Each BitmapFont pairs a .fnt glyph description with its page image, and false keeps
        // glyphs unflipped for libGDX's y-up coordinates; the filter goes on the texture behind
        // the font's region so scaled text is smoothed.
        white_font = new BitmapFont(Gdx.files.internal("font/h.fnt"), Gdx.files.internal("font/h.png"), false);
        setFilter(white_font.getRegion().getTexture());

        black_font = new BitmapFont(Gdx.files.internal("font/black_font.fnt"), Gdx.files.internal("font/black_font.png"), false);
        setFilter(black_font.getRegion().getTexture());

        y_font = new BitmapFont(Gdx.files.internal("font/h2.fnt"), Gdx.files.internal("font/h2.png"), false);
        setFilter(y_font.getRegion().getTexture());

        w_font = new BitmapFont(Gdx.files.internal("font/h3.fnt"), Gdx.files.internal("font/h3.png"), false);
        setFilter(w_font.getRegion().getTexture());

        setFilter(w_font.getRegion().getTexture());

        // music and sounds

        Carol_A                     = Gdx.audio.newMusic(Gdx.files.internal("music/Carol_A.mp3"));
        // Long background tracks are opened as Music so they stream while playing rather than
        // being decoded whole into memory up front.
        Candy_Pang_003              = Gdx.audio.newMusic(Gdx.files.internal("music/Candy_Pang_003.mp3"));
        Samepang_Lobby_low_mp3      = Gdx.audio.newMusic(Gdx.files.internal("music/Samepang_Lobby_low_mp3.mp3"));
        Cat_stage_36_wav            = Gdx.audio.newMusic(Gdx.files.internal("music/Cat_stage_36_wav.mp3"));

        // libGDX Sound accepts .wav, .mp3 and .ogg alike, so the mixed formats in this block need
        // no special handling.
        combo_firemode              = Gdx.audio.newSound(Gdx.files.internal("music/combo_firemode.wav"));

        // The three combo fields load from files whose names differ from the field names; these
        // lines are the only link between each field and its file.
        sound_combo_1               = Gdx.audio.newSound(Gdx.files.internal("music/Manyblock_001.mp3"));
        sound_combo_2               = Gdx.audio.newSound(Gdx.files.internal("music/Manyblock_002.mp3"));
        sound_combo_3               = Gdx.audio.newSound(Gdx.files.internal("music/Manyblock_003.mp3"));
        sound_fireworks_01          = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
        sound_fireworks_02          = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
        sound_fireworks_03          = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));

        pop                         = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));

        sound_nextgame              = Gdx.audio.newSound(Gdx.files.internal("music/Candy_002.mp3"));

        sound_propbomb              = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
        sound_proppaint             = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
        sound_proprainbow           = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));

        sound_readygo               = Gdx.audio.newSound(Gdx.files.internal("music/Ready_001.wav"));
        highscore_sound             = Gdx.audio.newSound(Gdx.files.internal("music/highscore_sound.mp3"));
        Go_002                      = Gdx.audio.newSound(Gdx.files.internal("music/Go_002.mp3"));

        // The loop runs for i = 1, 2 and 3, loading jewel_combosound_1 to _3 into list indices 0
        // to 2; the bomb sound added after it lands at index 3, so the list ends with four entries
        // and any index used on it must stay within 0 to 3.
        for (int i = 1; i < 4; i++) {
            jewel_combosound.add(Gdx.audio.newSound(Gdx.files.internal("music/jewel_combosound_" + i + ".mp3")));
        }
        jewel_combosound.add(Gdx.audio.newSound(Gdx.files.internal("music/Item_Bomb.wav")));

        // image and texture
        bg_menu                     = new Texture("image/bg_menu.png");
        // Texture(String) resolves the path as an internal file and uploads the image to the GPU
        // immediately, so it needs a live GL context; a missing or unreadable file throws, and
        // every field later in this method is then left unassigned.
        bg_popstar                  = new Texture("image/bg_popstar.jpg");
        setFilter(bg_menu);
        setFilter(bg_popstar);

        //  stars
        star_blue                   = new Texture("image/star_blue.png");
        star_blue_heart             = new Texture("image/star_blue_heart.png");
        star_green                  = new Texture("image/star_green.png");
        star_green_heart            = new Texture("image/star_green_heart.png");
        star_purple                 = new Texture("image/star_purple.png");
        star_purple_heart           = new Texture("image/star_purple_heart.png");
        star_red                    = new Texture("image/star_red.png");
        star_red_heart              = new Texture("image/star_red_heart.png");
        star_yellow                 = new Texture("image/star_yellow.png");
        star_yellow_heart           = new Texture("image/star_yellow_heart.png");

        ready                       = new Texture("image/ready.png");
        bird                        = new Texture("image/bird.png");
        dialog_buy_01               = new Texture("image/dialog_buy_01.png");

        // setFilter only needs its texture to exist already, so loads and filter calls may be
        // reordered freely as long as each texture's load comes before its filter call.
        setFilter(dialog_buy_01);
        setFilter(bird);
        setFilter(ready);

        go                          = new Texture("image/go.png");

        setFilter(go);
        setFilter(star_blue);
        setFilter(star_blue_heart);
        setFilter(star_green);
        setFilter(star_green_heart);
        setFilter(star_purple);
        setFilter(star_purple_heart);
        setFilter(star_red);
        setFilter(star_red_heart);
        setFilter(star_yellow);
        setFilter(star_yellow_heart);

        prompt_zhan                 = new Texture("image/prompt_zhan.png");
        prompt_niub                 = new Texture("image/prompt_niub.png");
        prompt_diaozhatian          = new Texture("image/prompt_diaozhatian.png");
        prompt_level_clear          = new Texture("image/prompt_level_clear.png");

        setFilter(prompt_zhan);
        setFilter(prompt_niub);
        setFilter(prompt_diaozhatian);
        setFilter(prompt_level_clear);

        button_start                = new Texture("image/button_start.png");
        button_ctnu                 = new Texture("image/button_ctnu.png");
        button_shop                 = new Texture("image/button_shop.gif");
        button_sound_on             = new Texture("image/button_sound_on.png");
        button_sound_off            = new Texture("image/button_sound_off.png");
        button_help                 = new Texture("image/button_help.png");
        button_present              = new Texture("image/button_present.png");
        xinshoulibao                = new Texture("image/xinshoulibao.png");

        setFilter(xinshoulibao);

        setFilter(button_start);
        setFilter(button_ctnu);
        setFilter(button_shop);
        setFilter(button_sound_on);
        setFilter(button_sound_off);
        setFilter(button_help);
        setFilter(button_present);

        // The prop textures are all loaded first and filtered together below; dialog_over_title_01
        // is loaded and filtered between the two steps.
        prop_diamond                = new Texture("image/prop_diamond.png");
        prop_diamond_bg             = new Texture("image/prop_diamond_bg.png");
        prop_add                    = new Texture("image/prop_add.png");
        prop_pause                  = new Texture("image/prop_pause.png");
        prop_bomb                   = new Texture("image/prop_bomb.png");
        prop_paint                  = new Texture("image/prop_paint.png");
        prop_rainbow                = new Texture("image/prop_rainbow.png");
        prop_paint_bg               = new Texture("image/prop_paint_bg.png");
        prop_paint_arrow            = new Texture("image/prop_paint_arrow.png");
        prop_paint_back             = new Texture("image/prop_paint_back.png");
        dialog_over_title_01        = new Texture("image/dialog_over_title_01.png");
        setFilter(dialog_over_title_01);
        
        setFilter(prop_diamond);
        setFilter(prop_diamond_bg);
        setFilter(prop_add);
        setFilter(prop_pause);
        setFilter(prop_bomb);
        setFilter(prop_paint);
        setFilter(prop_rainbow);
        setFilter(prop_paint_bg);
        setFilter(prop_paint_arrow);
        setFilter(prop_paint_back);

        // The dialog textures follow the same pattern: load the whole block, then filter each one.
        dialog_bg                   = new Texture("image/dialog_bg.png");
        dialog_bg2                  = new Texture("image/dialog_bg2.png");
        dialog_close                = new Texture("image/dialog_close.png");
        dialog_shadow               = new Texture("image/dialog_shadow.png");
        dialog_lingqu               = new Texture("image/dialog_lingqu.png");
        dialog_text_bg              = new Texture("image/dialog_text_bg.png");
        dialog_title_help           = new Texture("image/dialog_title_help.png");
        dialog_title_pause          = new Texture("image/dialog_title_pause.png");
        dialog_title_present        = new Texture("image/dialog_title_present.png");
        dialog_title_shop           = new Texture("image/dialog_title_shop.png");

        setFilter(dialog_bg);
        setFilter(dialog_bg2);
        setFilter(dialog_close);
        setFilter(dialog_shadow);
        setFilter(dialog_lingqu);
        setFilter(dialog_text_bg);
        setFilter(dialog_title_help);
        setFilter(dialog_title_pause);
        setFilter(dialog_title_present);
        setFilter(dialog_title_shop);

        dialog_pause_back           = new Texture("image/dialog_pause_back.png");
        dialog_pause_keep           = new Texture("image/dialog_pause_keep.png");
        dialog_pause_keep_circle    = new Texture("image/dialog_pause_keep_circle.png");

        tap001                      = new Texture("image/tap001.png");

        setFilter(dialog_pause_back);
        setFilter(dialog_pause_keep);
        setFilter(dialog_pause_keep_circle);

        dialog_over_title           = new Texture("image/dialog_over_title.png");
        dialog_over_keep            = new Texture("image/dialog_over_keep.png");

        setFilter(dialog_over_title);
        setFilter(dialog_over_keep);

        dialog_help_1               = new Texture("image/dialog_help_1.png");
        dialog_help_2               = new Texture("image/dialog_help_2.png");

        setFilter(dialog_help_1);
        setFilter(dialog_help_2);

        dialog_shop_item            = new Texture("image/dialog_shop_item.png");
        dialog_shop_money           = new Texture("image/dialog_shop_money.png");

        setFilter(dialog_shop_item);
        setFilter(dialog_shop_money);

        // dialog_bg3 and zeng are the last assignments, so a normal return from this method means
        // the whole sequence above completed.
        dialog_bg3                  = new Texture("image/dialog_bg3.png");
        setFilter(dialog_bg3);
        zeng                        = new Texture("image/zeng.png");
        setFilter(zeng);
    }

    /**
     * set Linear filter to texture image
     * @param region texture
     */
    private void setFilter(Texture region) {
        // Linear for both minification and magnification blends neighbouring texels whenever the
        // image is drawn smaller or larger than its native size; the texture must already exist,
        // because a null argument throws NullPointerException here.
        region.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * create a new GameAssets instance
     */
    static GameAssets create() {
        // Package-private, so only code in com.yg.xmxx can get an instance; the returned object
        // holds no assets until loadAssets is called on it.
        return new GameAssets();
    }

    /**
     * The constructor is private and does no loading, so create() stays free of file and GPU work.
     */
    private GameAssets() {}
}
