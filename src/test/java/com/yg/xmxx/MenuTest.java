/*
 * Robolectric tests of the menu screen, driven by taps in the 480x854 game coordinates. The menu
 * buttons lead to help, the shop and the present. The sound switch is checked across restarts, and
 * so are the options-menu redeem code and the back key. SmsBilling records every pay and order
 * request and fails each payment until setPaid(true). Rewards arrive through Gdx.app.postRunnable,
 * so a test runs device.frame() before it checks the diamonds.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;


import com.badlogic.gdx.Gdx;
import com.yg.xmxx.game.Menu;

import device.Device;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import smsbilling.SmsBilling;

public class MenuTest extends OnDevice {

	@Test
	public void start() {
		// After a second the menu is the input processor, shows six buttons and plays the lobby
		// music.
		device.run(1);
		assertSame(Menu.screen, Gdx.input.getInputProcessor());
		assertTrue(Menu.screen.getActors().contains(Menu.button, true));
		assertEquals(6, Menu.button.getChildren().size);
		assertTrue(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		// A fresh game starts with 20 diamonds.
		assertEquals(20, Game.setting.getDiamondAmount());
	}

	@Test
	public void soundButton() throws Exception {
		// Turning sound off stops the lobby music. The setting survives a restart, and a new game
		// then plays neither its music nor the ready-go sound.
		device.tap(60, 130);
		assertFalse(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		device.finish();
		device = Device.start();
		assertFalse(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		device.tap(240, 440);
		device.run(3.5f);
		assertFalse(Game.assets.Cat_stage_36_wav.isPlaying());
		assertEquals(0, Device.plays(Game.assets.sound_readygo));
		// Back then (148,245) returns to the menu, which stays silent until the sound button is
		// tapped again.
		device.back();
		device.tap(148, 245);
		assertFalse(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		device.tap(60, 130);
		assertTrue(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		assertTrue(Game.setting.isPlayerEnabled());
	}

	@Test
	public void help() {
		device.tap(60, 60);
		assertNotNull(Menu.help.getParent());
		device.tap(436, 682);
		assertNull(Menu.help.getParent());
	}

	private static long shown() {
		return Device.field(Menu.shop, "diamondAmount");
	}

	@Test
	public void shop() {
		device.tap(404, 58);
		assertNotNull(Menu.shop.getParent());
		assertEquals(20, shown());
		// One tap per shop row, rows 90 px apart starting at y 565. None of them is paid, so a
		// failure toast follows and the diamonds stay at 20.
		for (int row = 0; row < 5; row++) {
			device.tap(380, 565 - row * 90);
		}
		assertEquals("[pay 5175841, order 1, pay 5175842, order 2, order 3, pay 5175843, order 4, pay 5175844, "
				+ "order 5, pay 5175845]", SmsBilling.requests().toString());
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(20, Game.setting.getDiamondAmount());
		SmsBilling.setPaid(true);
		// A paid purchase in row 2 takes the count from 20 to 60 once the posted reward runs on
		// the next frame.
		device.tap(380, 565 - 2 * 90);
		device.frame();
		assertEquals(20 + 30 + 10, Game.setting.getDiamondAmount());
		// The shop's own displayed count follows the settings.
		assertEquals(60, shown());
	}

	@Test
	public void present() throws Exception {
		// (415,255) opens the present dialog, and (240,265) buys it and closes it.
		device.tap(415, 255);
		assertNotNull(Menu.present.getParent());
		device.tap(240, 265);
		assertNull(Menu.present.getParent());
		assertEquals("[pay 5175840]", SmsBilling.requests().toString());
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(20, Game.setting.getDiamondAmount());
		assertEquals(6, Menu.button.getChildren().size);
		SmsBilling.setPaid(true);
		device.tap(415, 255);
		device.tap(240, 265);
		device.frame();
		// A paid present brings 8 diamonds and removes its button, leaving 5. Tapping the spot
		// again opens nothing, and the removal survives a restart.
		assertEquals(28, Game.setting.getDiamondAmount());
		assertEquals(5, Menu.button.getChildren().size);
		device.tap(415, 255);
		assertNull(Menu.present.getParent());
		device.finish();
		device = Device.start();
		assertEquals(5, Menu.button.getChildren().size);
	}

	@Test
	public void redeemCode() {
		// Builds the real options menu and selects its only item, as Android would.
		RoboMenu options = new RoboMenu(device.activity);
		device.activity.onCreateOptionsMenu(options);
		assertEquals("兑换码", options.getItem(0).getTitle());
		device.activity.onOptionsItemSelected(options.getItem(0));
		device.frame();
		assertNotNull(Menu.cdkey.getParent());
		// The EditText is private, so the test reads it by reflection.
		EditText input = Device.field(AndroidLauncherZSDX.cdkeyInput, "editText");
		assertEquals(View.VISIBLE, input.getVisibility());
		input.setText("A1B2");
		// (240,335) confirms the code: the dialog closes, the typed text comes back in a toast,
		// and the input hides.
		device.tap(240, 335);
		assertNull(Menu.cdkey.getParent());
		assertEquals("输入内容测试:A1B2", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, input.getVisibility());

		device.activity.onOptionsItemSelected(options.getItem(0));
		device.frame();
		assertEquals(View.VISIBLE, input.getVisibility());
		// (359,654) closes the dialog without a toast, and the input hides all the same.
		device.tap(359, 654);
		assertNull(Menu.cdkey.getParent());
		assertEquals(View.GONE, input.getVisibility());
	}

	@Test
	public void backKey() {
		device.tap(60, 60);
		device.back();
		assertNull(Menu.help.getParent());
		device.tap(404, 58);
		device.back();
		assertNull(Menu.shop.getParent());
		// A bare menu item opens the redeem dialog too, since the item is never checked.
		device.activity.onOptionsItemSelected(new RoboMenuItem());
		device.frame();
		device.back();
		assertNull(Menu.cdkey.getParent());
		assertEquals(View.GONE, Device.<EditText>field(AndroidLauncherZSDX.cdkeyInput, "editText").getVisibility());
		// Back on the bare menu asks before exiting. Cancel keeps the activity and the menu's
		// input, and confirm finishes the activity.
		device.back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		device.frame();
		assertFalse(exit.isShowing());
		assertFalse(device.activity.isFinishing());
		assertSame(Menu.screen, Gdx.input.getInputProcessor());
		device.back();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		device.frame();
		assertTrue(device.activity.isFinishing());
	}
}
