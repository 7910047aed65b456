/*
 * Drives one MainActivity through Robolectric, where time moves only when the main looper is
 * idled. Taps become real touch events, turned from scene points into view pixels. Each helper
 * idles a little after acting, so the engine handles the input before the test inspects nodes.
 * Lookups walk the running scene's node list, so the indexes the tests use depend on that list's
 * order.
 */
package com.seltavik.boxmove.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.seltavik.boxmove.MainActivity;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Launches the game and plays it as a player would: frames, taps on the view, the back key. */
class Game {
	/**
	 * The activity is set up as the object is built, so a bare new Game() already shows the splash
	 * (SceneMain), as LaunchTest checks.
	 */
	final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	final MainActivity activity = controller.get();

	/** Launched and past the splash, on the home screen. */
	static Game home() {
		Game game = new Game();
		// 1.5 s is enough because LaunchTest finds the splash still showing at 1.0 s and home at
		// 1.5 s.
		game.run(1.5);
		return game;
	}

	/** From the home screen: a set's button ("1", "2" or "select"), then a stage's, then past the joystick's lock. */
	Game play(String set, String stage) {
		tap(labelled(CCMenuItem.class, set));
		tap(labelled(CCMenuItem.class, stage));
		run(1.1);
		return this;
	}

	/** Taps a joystick arrow and lets the move finish. */
	void move(int direction) {
		// The direction constant doubles as an index into the ButtonSprite list, so
		// JoystickLayer's constants must follow the order of the arrows in that list.
		tap(all(ButtonSprite.class).get(direction));
		run(0.3);
	}

	static ShadowSoundPool sounds() throws ReflectiveOperationException {
		// Reads SoundEngine's private "pool" field by reflection to reach the ShadowSoundPool that
		// records played resources; renaming that field breaks every sound check.
		Field pool = SoundEngine.class.getDeclaredField("pool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine()));
	}

	/** Waits for a dialog newer than previous, presses one of its buttons and returns it. */
	AlertDialog answer(AlertDialog previous, int button) {
		// Compares by identity, so passing null accepts the first dialog, and passing the last
		// answered dialog waits for a new one.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(button).performClick();
		run(0.05);
		return alert;
	}

	void run(double seconds) {
		// The cast truncates, so 0.05 s becomes 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Waits for the game's background threads, whose posts land only once they have run. */
	void await(BooleanSupplier condition) {
		// At most 1000 rounds of a 5 ms park plus an idle, about 5 s of real time. On a timeout it
		// returns silently, so callers assert the condition again afterwards.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			LockSupport.parkNanos(5_000_000);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	CCNode screen() {
		return CCDirector.nodes(CCDirector.sharedDirector().getRunningScene(), false).get(1);
	}

	<T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (CCNode node : CCDirector.nodes(CCDirector.sharedDirector().getRunningScene(), false))
			if (type.isInstance(node))
				found.add(type.cast(node));
		return found;
	}

	/** The node holding a label with this text (a menu item, or the label itself). */
	<T extends CCNode> T labelled(Class<T> type, String text) {
		// Returns the first match in node-list order, or null when none matches; tests rely on
		// null to show that a button is absent.
		for (T node : all(type))
			for (CCNode child : CCDirector.nodes(node, false))
				if (child instanceof CCBitmapFontAtlas && text.equals(((CCBitmapFontAtlas) child).getString()))
					return node;
		return null;
	}

	void tap(CCNode node) {
		CGSize size = node.getContentSize();
		// Aims at the centre of the node's content, turned into scene coordinates.
		CGPoint p = node.convertToWorldSpace(CGPoint.ccp(size.width / 2, size.height / 2));
		press(p, MotionEvent.ACTION_DOWN);
		press(p, MotionEvent.ACTION_UP);
		run(0.05);
	}

	/** Sends a touch at a scene point to the game view, in the view's pixels. */
	void press(CGPoint p, int action) {
		// Assumes the content view's first child is a layout whose first child is the game view.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View view = layout.getChildAt(0);
		CGSize win = CCDirector.sharedDirector().winSize();
		long now = SystemClock.uptimeMillis();
		// Scales x by view width over scene width (with a 480-wide scene and a 960-pixel view, x
		// 240 becomes 480). y is flipped because scene y grows upward while view y grows downward.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
				p.x * view.getWidth() / win.width, (win.height - p.y) * view.getHeight() / win.height, 0));
	}

	void back() {
		// Calls onKeyDown directly instead of dispatching the key through the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.05);
	}
}
