package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.yg.xmxx.game.Menu;

import device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Device device;

	@After
	public void end() throws Exception {
		device.finish();
	}

	@Test
	public void start() throws Exception {
		device = Device.start();
		device.run(1);
		assertSame(Menu.screen, Gdx.input.getInputProcessor());
		assertTrue(Menu.screen.getActors().contains(Menu.button, true));
		assertEquals(6, Menu.button.getChildren().size);
		assertTrue(Game.assets.Samepang_Lobby_low_mp3.isPlaying());
		assertEquals(20, Game.setting.getDiamondAmount());
	}
}
