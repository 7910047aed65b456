/*
 * Checks the home screen: the two mode buttons, the file picker with its lock and open/select
 * button, unlocking a file with a rewarded video and keeping it after a relaunch, reloading a
 * video after an offline launch, the exit dialog and the sound toggle. State is shared through
 * GameObjects' preferences and statics such as SceneLoad.selectMode. Where a test needs stored
 * state, it writes it before the 1.5 s run that builds home.
 */
package com.seltavik.boxmove.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.seltavik.boxmove.MainActivity;
import com.seltavik.boxmove.R;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void modeButtonsOpenTheBuiltInSetsAndBackReturnsHome() {
		Game game = Game.home();
		game.tap(game.labelled(CCMenuItem.class, "1"));
		assertTrue(game.screen() instanceof SceneLoad);
		// The button labelled "1" selects mode "0", and "2" selects mode "1".
		assertEquals("0", SceneLoad.selectMode);
		game.back();
		assertTrue(game.screen() instanceof SceneHome);
		game.tap(game.labelled(CCMenuItem.class, "2"));
		assertEquals("1", SceneLoad.selectMode);
	}

	@Test
	public void pickerWrapsAroundTheFilesAndShowsEachOnesLock() {
		Game game = new Game();
		String[] files = new LevelParser().getFileList();
		// Written before the run that shows home, so the picker reads files[1] as unlocked from
		// the start.
		GameObjects.editor.putBoolean(SceneHome.OPEN_GROUP + files[1], true).commit();
		game.run(1.5);
		List<CCMenuItem> items = game.all(CCMenuItem.class);
		// Positions 2 and 3 among the bitmap labels are taken as the picker's file name and its
		// open/select button text.
		CCBitmapFontAtlas label = game.all(CCBitmapFontAtlas.class).get(2);
		CCBitmapFontAtlas button = game.all(CCBitmapFontAtlas.class).get(3);
		// The lock is the only sprite of exactly class CCSprite at x 240 on the file label's row.
		CCSprite lock = game.all(CCSprite.class).stream().filter(s -> s.getClass() == CCSprite.class
				&& s.getPosition().x == 240 && s.getPosition().y == label.getPosition().y).findFirst().get();
		assertEquals(files[0], label.getString());
		assertTrue(lock.getVisible());
		assertEquals("open", button.getString());
		// Menu items 2 and 3 are the picker's arrows: one steps from files[0] to files[1], the
		// other steps back.
		game.tap(items.get(2));
		assertEquals(files[1], label.getString());
		assertFalse(lock.getVisible());
		assertEquals("select", button.getString());
		game.tap(items.get(3));
		assertEquals(files[0], label.getString());
		assertTrue(lock.getVisible());
	}

	@Test
	public void aRewardUnlocksTheFileWhichOpensAndIsPickedAgainAfterARelaunch() {
		Game game = Game.home();
		String file = new LevelParser().getFileList()[1];
		game.tap(game.all(CCMenuItem.class).get(3));
		CCMenuItem button = game.labelled(CCMenuItem.class, "open");
		game.tap(button);
		// The first tap on a locked file asks before any video; answering negative only closes the
		// dialog.
		AlertDialog alert = game.answer(null, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(alert.isShowing());

		RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(game.activity);
		RewardedVideoAdListener gameListener = video.getRewardedVideoAdListener();
		List<String> calls = new ArrayList<>();
		// Wraps the game's own listener in a proxy that records each callback name and still
		// forwards it, so the game sees every call.
		video.setRewardedVideoAdListener((RewardedVideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { RewardedVideoAdListener.class }, (proxy, method, args) -> {
					calls.add(method.getName());
					return method.invoke(gameListener, args);
				}));
		game.tap(button);
		// Passing the first alert makes answer wait for the dialog shown by this second tap.
		game.answer(alert, AlertDialog.BUTTON_POSITIVE);
		game.await(() -> calls.contains("onRewardedVideoAdClosed"));
		assertTrue(calls.contains("onRewardedVideoAdOpened"));
		// The video opened and closed but granted nothing, so the same item still reads "open".
		assertEquals(button, game.labelled(CCMenuItem.class, "open"));

		// The stub video never rewards, so the reward is handed straight to the game's listener.
		gameListener.onRewarded(new RewardItem("level", 1));
		assertEquals(button, game.labelled(CCMenuItem.class, "select"));
		game.tap(button);
		// Picking an unlocked file stores its name as selectMode.
		assertEquals(file, SceneLoad.selectMode);

		// A full teardown and relaunch: the picker must come back on the unlocked file, read from
		// preferences.
		game.controller.pause().stop().destroy();
		Game again = Game.home();
		assertEquals(file, again.all(CCBitmapFontAtlas.class).get(2).getString());
		again.tap(again.labelled(CCMenuItem.class, "select"));
		assertTrue(again.screen() instanceof SceneLoad);
	}

	@Test
	public void aVideoThatFailedToLoadOfflineIsAskedForAgainWhenARewardIsRequested() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// With no active network at launch, the video's first load fails and it stays unloaded.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Game game = Game.home();
		RewardedVideoAd video = MobileAds.getRewardedVideoAdInstance(game.activity);
		assertFalse(video.isLoaded());
		shadowOf(connectivity).setActiveNetworkInfo(online);
		game.tap(game.all(CCMenuItem.class).get(3));
		game.tap(game.labelled(CCMenuItem.class, "open"));
		// Back online, answering yes to the request is expected to start a new load, which await
		// then waits for.
		game.answer(null, AlertDialog.BUTTON_POSITIVE);
		game.await(video::isLoaded);
		assertTrue(video.isLoaded());
	}

	@Test
	public void backAsksToExitNoHidesTheBannerYesFinishes() {
		Game game = Game.home();
		View banner = MainActivity.admob.getMobView();
		game.back();
		// Hiding the banner is waited for with await because it arrives through the game's
		// background threads.
		AlertDialog alert = game.answer(null, AlertDialog.BUTTON_NEGATIVE);
		game.await(() -> banner.getVisibility() == View.GONE);
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(game.activity.isFinishing());
		game.back();
		// The second back raises a new dialog, which is why the first alert is passed in; Yes
		// finishes the activity.
		game.answer(alert, AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void soundButtonTurnsTheEffectsOffAndOn() throws Exception {
		Game game = Game.home();
		List<CCMenuItem> items = game.all(CCMenuItem.class);
		// The last menu item is the sound toggle; three taps leave it off, on, then off.
		CCMenuItem sound = items.get(items.size() - 1);
		game.tap(sound);
		assertFalse(GameObjects.sound.isOn);
		game.tap(sound);
		assertTrue(GameObjects.sound.isOn);
		game.tap(sound);
		game.play("1", "1");
		Game.sounds().clearPlayed();
		game.move(JoystickLayer.UP);
		// Confirms the move happened, so the silence comes from the toggle and not from a blocked
		// move.
		assertEquals(1, game.all(TileLayer.class).get(0).getPlayer().yIndex);
		assertFalse(Game.sounds().wasResourcePlayed(R.raw.move));
	}
}
