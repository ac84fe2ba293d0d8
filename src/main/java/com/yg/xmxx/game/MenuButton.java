/*
 * Builds the main menu's controls as one full-screen group: start, continue, shop, help, a sound
 * toggle and an optional pulsing present icon. One ClickListener is shared by all of them and
 * picks its action by comparing the event's listener actor with each field. Start and continue
 * open the PopStar screen; shop, help and present attach the matching static dialog from Menu to
 * this group's parent, so Menu must create those dialogs before any click. The sound toggle copies
 * its checked state into the player and the saved setting.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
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

public class MenuButton extends Group {

	private Button start;
	private Button ctnu;
	private Button shop;
	private Button help;
	private Button sound;
	private Button ranking;

	private Texture present;
	private Actor presentActor;

	private ClickListener listener;

	public MenuButton() {
		setBounds(0, 0, 480, 854);

		present = Game.assets.button_present;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// getListenerActor is the actor this listener was added to, not the child that was
				// hit, so the identity checks below still match a click on a button's inner parts.
				Actor actor = event.getListenerActor();
				if (actor == start) {
					PopStar.showScreen(PopStar.Mode_NewGame);
					// A new game reads the sound toggle again: when checked, the lobby music is
					// replaced by the stage track; when unchecked, the player is muted. The choice
					// is saved in the settings either way.
					if (sound.isChecked()) {
						Game.player.stopMusic();
						Game.player.setEnabled(true);
						Game.player.playMusic(Game.assets.Cat_stage_36_wav);
						Game.setting.setPlayerEnabled(true);
					} else {
						Game.player.setEnabled(false);
						Game.player.stopMusic();
						Game.setting.setPlayerEnabled(false);
					}
					PopStarScore.isHighScore = false;
				} else if (actor == ctnu) {
					PopStar.showScreen(PopStar.Mode_CtnuGame);
					PopStarScore.isHighScore = false;
				} else if (actor == shop) {
					// Each dialog is added to the parent and not to this group, so it is drawn
					// after every actor already in the menu and therefore on top.
					getParent().addActor(Menu.shop);
				} else if (actor == help) {
					getParent().addActor(Menu.help);
				} else if (actor == sound) {
					// The Button's own listener was added in its constructor and toggles the
					// checked state first, so isChecked here already shows the new state.
					if (sound.isChecked()) {
						Game.player.setEnabled(true);
						Game.player.playMusic(Game.assets.Samepang_Lobby_low_mp3);
						Game.setting.setPlayerEnabled(true);
					} else {
						Game.player.setEnabled(false);
						Game.player.stopMusic();
						Game.setting.setPlayerEnabled(false);
					}
				} else if (actor == presentActor) {
					getParent().addActor(Menu.present);
				}
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.button_start));
		start = new Button(drawable, drawable);

		drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.button_ctnu));
		ctnu = new Button(drawable, drawable);

		drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.button_shop));
		shop = new Button(drawable, drawable);

		drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.button_help));
		help = new Button(drawable, drawable);

		TextureRegionDrawable drawableOff = new TextureRegionDrawable(
				new TextureRegion(Game.assets.button_sound_off));
		TextureRegionDrawable drawableOn = new TextureRegionDrawable(
				new TextureRegion(Game.assets.button_sound_on));
		// Up and down both use the off image and the checked state uses the on image, so the
		// button shows on only while it is checked.
		sound = new Button(drawableOff, drawableOff, drawableOn);
		// The start state comes from the saved setting; the listener is added further down, so no
		// music code runs here.
		if (Game.setting.isPlayerEnabled()) {
			sound.setChecked(true);
		}

		presentActor = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// Y is forced to 220 on every frame, so the pulse actions below change only width,
				// height and X on screen.
				setY(220);
				batch.draw(present, getX(), getY(), getWidth(), getHeight());
			}
		};


		// xiao shrinks the icon to 83×75 and da grows it back to 104×94, one second each; X moves
		// with the size so the centre holds: 370+104/2 = 422 and 380.5+83/2 = 422.
		Action xiao = Actions.parallel(Actions.sizeTo(83f, 75f, 1f),
				Actions.moveTo(380.5f, 449.5f, 1f));

		Action da = Actions.parallel(Actions.sizeTo(104f, 94f, 1f),
				Actions.moveTo(370f, 440f, 1f));

		presentActor.addAction(Actions.forever(Actions.sequence(xiao, da)));
		

		start.setBounds(115, 400, 250, 80);
		ctnu.setBounds(135, 320, 210, 65);
		shop.setBounds(356, 28, Game.assets.button_shop.getWidth(),
				Game.assets.button_shop.getHeight());
		help.setBounds(30, 30, Game.assets.button_help.getWidth(),
				Game.assets.button_help.getHeight());
		sound.setBounds(30, 100, Game.assets.button_sound_off.getWidth(),
				Game.assets.button_sound_off.getHeight());
		// The start bounds equal da's end size and X, so the first xiao step starts smoothly from
		// the large state.
		presentActor.setBounds(370, 227, 104, 94);

		start.addListener(listener);
		ctnu.addListener(listener);
		shop.addListener(listener);
		help.addListener(listener);
		sound.addListener(listener);
		presentActor.addListener(listener);

		addActor(start);
		addActor(ctnu);
		addActor(shop);
		addActor(help);
		addActor(sound);
		// The icon is attached only when the settings allow it; fadePresent detaches it again.
		if (Game.setting.showPresent() == true) {
			addActor(presentActor);
		}

	}

	public void fadePresent() {
		presentActor.remove();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
	}

}
