/*
 * Stand-in for the 2D engine's sound engine (org.cocos2d is served by no registry here): effects
 * through android.media.SoundPool, the looping sound through MediaPlayer.
 */
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundEngine {
	private static SoundEngine engine;
	private final HashMap<Integer, Integer> effects = new HashMap<Integer, Integer>();
	private SoundPool pool;
	private MediaPlayer player;

	public static SoundEngine sharedEngine() {
		if (engine == null)
			engine = new SoundEngine();
		return engine;
	}

	public void preloadEffect(Context context, int resId) {
		if (pool == null)
			pool = new SoundPool.Builder().setMaxStreams(4).build();
		if (!effects.containsKey(resId))
			effects.put(resId, pool.load(context, resId, 1));
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		pool.play(effects.get(resId), 1, 1, 0, 0, 1);
	}

	public void playSound(Context context, int resId, boolean loop) {
		// Releases the last player and creates a new one on every call, whereas the library keeps
		// one player per resource and only pauses the previous one.
		realesAllSounds();
		player = MediaPlayer.create(context, resId);
		player.setLooping(loop);
		player.start();
	}

	public void pauseSound() {
		if (player != null && player.isPlaying())
			player.pause();
	}

	public void resumeSound() {
		if (player != null)
			player.start();
	}

	public void realesAllEffects() {
		if (pool != null)
			pool.release();
		pool = null;
		effects.clear();
	}

	public void realesAllSounds() {
		if (player != null)
			player.release();
		player = null;
	}
}
