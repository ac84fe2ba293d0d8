package com.yg.xmxx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the music and the sounds while the player is enabled (the sound button); one music track
 * loops at a time.
 */
public class GamePlayer {

	private boolean enabled = true;
	private Music music;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	// 播放循环音乐,同时只有一首
	public void playMusic(Music track) {
		// The same track is not stopped, so asking for it again keeps it going.
		if (music != null && music != track) {
			music.stop();
		}
		music = track;
		// While disabled, the track is only remembered, and resume() starts it once the player is
		// enabled.
		if (enabled) {
			music.setLooping(true);
			music.play();
		}
	}

	public void stopMusic() {
		if (music != null) {
			music.stop();
		}
	}

	public void pause() {
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public void resume() {
		if (enabled && music != null && !music.isPlaying()) {
			music.play();
		}
	}

	public void playSound(Sound sound) {
		// Sounds asked for while disabled are dropped, not queued.
		if (enabled) {
			sound.play();
		}
	}

	// 停止连击火焰音效
	public void stopSoundFire() {
		Game.assets.combo_firemode.stop();
	}
}
