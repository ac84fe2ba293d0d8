/*
 * Fireworks bursts, drawn from a pool of copies of the yanhua particle effect, each one started
 * with a random fireworks sound. act counts wait down. Each time it runs out while count is above
 * zero, one burst starts at a random point, and the next follows 0.15 s later. When none are left,
 * the wait is 1 to 3 s. In now_and_then mode an empty count is refilled with 1 to 3 bursts, so the
 * menu keeps firing on its own. Finished effects are freed back to the pool.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.yg.xmxx.Game;

/**
 * 烟花: bursts of the yanhua particle effect, each with a fireworks sound. On the menu they go off
 * now and then by themselves; add(n) sets off n more, one after another.
 */
public class MenuFirework extends Actor {

	private ParticleEffectPool effectPool;
	private Array<PooledEffect> effects = new Array<PooledEffect>();
	/**
	 * Read when the actor is built, so Game.assets must already be loaded.
	 */
	private Sound sounds[] = {Game.assets.sound_fireworks_01, Game.assets.sound_fireworks_02,
			Game.assets.sound_fireworks_03};
	private boolean now_and_then;
	private float wait = 1;
	private int count = 0;

	public MenuFirework() {
		this(true);
	}

	MenuFirework(boolean now_and_then) {
		this.now_and_then = now_and_then;
		ParticleEffect effect = new ParticleEffect();
		effect.load(Game.files.internal("particle/yanhua"), Game.files.internal("particle"));
		// At first the pool holds 4 free effects, and it keeps at most 20 free ones.
		effectPool = new ParticleEffectPool(effect, 4, 20);
	}

	/** 放count个烟花 */
	public void add(int count) {
		this.count += count;
		// Zeroing wait makes the next act start the first burst at once.
		wait = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		wait -= delta;
		if (wait <= 0) {
			// Only the self-firing mode refills; with now_and_then false, bursts come from add
			// alone.
			if (now_and_then && count == 0) {
				count = MathUtils.random(1, 3);
			}
			if (count > 0) {
				count--;
				PooledEffect effect = effectPool.obtain();
				effect.setPosition(MathUtils.random(60, 420), MathUtils.random(250, 700));
				effects.add(effect);
				Game.player.playSound(sounds[MathUtils.random(2)]);
			}
			// For example, after add(3) the bursts start at 0, 0.15 and 0.30 s, and then a random
			// 1 to 3 s pause follows.
			wait = count > 0 ? 0.15f : MathUtils.random(1f, 3f);
		}
		// Walks backwards so that removeIndex does not shift effects that have not been visited
		// yet.
		for (int i = effects.size - 1; i >= 0; i--) {
			PooledEffect effect = effects.get(i);
			effect.update(delta);
			if (effect.isComplete()) {
				effects.removeIndex(i);
				effect.free();
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (PooledEffect effect : effects) {
			effect.draw(batch);
		}
	}
}
