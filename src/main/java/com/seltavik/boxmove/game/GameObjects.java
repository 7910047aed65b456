/*
 * Sets up the game's shared static state and offers static helpers for hit tests, menu items and
 * alert dialogs. The constructor must run first: it fills the tile-center tables, joins the stage
 * arrays, opens the preferences, makes the handler and resources, and builds both alert dialogs,
 * all of which the static members and other classes read later. The menu helpers share one
 * pattern: each makes a CCMenuItem per entry, bound to nodeItem and a selector, optionally
 * centering a bitmap-font label on it. The alert helpers start a short thread that posts to the
 * handler, so the prebuilt dialog is shown on the handler's thread. Sound is an inner class that
 * wraps the shared SoundEngine with an on/off switch.
 */
package com.seltavik.boxmove.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;

import com.seltavik.boxmove.MainActivity;
import com.seltavik.boxmove.R;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GameObjects {
	/**
	 * Holds the stages of Level0_0 followed by those of Level0_1; STAGE_DATA2 points straight at
	 * Level1_0's array.
	 */
	public static int[][][] STAGE_DATA;
	public static int[][][] STAGE_DATA2;
	/**
	 * Side of one grid cell, in the same units as winSize. Tile centers and ObjectSprite move
	 * offsets are built from it.
	 */
	public static final float TILE_SIZE = 100;
	public static final float SCENE_START_DELAY = 1f;
	/**
	 * Map a column or row index to the center of that tile on screen. Each has 30 entries, so
	 * indices run from 0 to 29.
	 */
	public static float[] TILE_X, TILE_Y;
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	public static Resources res;
	public static String CLEAR_STAGE = "CLEAR_STAGE";
	public static String CLEAR_STAGE2 = "CLEAR_STAGE2";
	public static String TAG_SELECT_INDEX_LEVEL = "TAG_SELECT_INDEX_LEVEL";
	private Context context;
	public static Sound sound;
	/**
	 * Created by the constructor on the thread that runs it. The alert threads post to it, so the
	 * dialogs are built and shown on that thread.
	 */
	private static Handler handler;
	public static AlertDialog.Builder alertExit;
	private static AlertDialog.Builder alertReward;

	/**
	 * Order matters here: context is set before new Sound() reads it, and res is set before
	 * setExitAlert and setRewardAlert read string arrays through it.
	 */
	public GameObjects(Context c, Activity a) {
		context = c;
		sound = new Sound();
		// The preferences are private to activity a. The editor is taken once and kept, so callers
		// share it.
		preferences = a.getPreferences(Activity.MODE_PRIVATE);
		editor = preferences.edit();
		handler = new Handler();
		res = c.getResources();
		CGSize size = CCDirector.sharedDirector().winSize();
		TILE_X = new float[30];
		TILE_Y = new float[30];
		// tile centers, Y counted downward from the top of the screen
		for (int i = 0; i < TILE_X.length; i++) {
			// With TILE_SIZE 100, index 0 gives x 50 and index 2 gives x 250.
			TILE_X[i] = i * TILE_SIZE + TILE_SIZE / 2;
			// With a 800-high screen, index 0 gives y 750 and index 2 gives y 550, so a higher row
			// index sits lower on screen.
			TILE_Y[i] = (size.height - TILE_SIZE / 2) - i * TILE_SIZE;
		}

		Level0_0 l00 = new Level0_0();
		Level0_1 l01 = new Level0_1();
		// The joined array is sized for both sources, with no gap between them.
		STAGE_DATA = new int[l00.STAGE_DATA.length + l01.STAGE_DATA.length][][];
		int switchIndex = 0;
		// The first l00.STAGE_DATA.length slots copy l00 by the same index, and switchIndex then
		// counts from 0 through l01. For example, with 3 and 2 stages, slot 3 gets l01[0] and slot
		// 4 gets l01[1]. Only references are stored, so the inner arrays are shared with the level
		// objects.
		for (int i = 0; i < STAGE_DATA.length; i++) {
			if (i < l00.STAGE_DATA.length)
				STAGE_DATA[i] = l00.STAGE_DATA[i];
			else {
				STAGE_DATA[i] = l01.STAGE_DATA[switchIndex];
				switchIndex++;
			}
		}

		Level1_0 l10 = new Level1_0();
		STAGE_DATA2 = l10.STAGE_DATA;
		setExitAlert(a);
		setRewardAlert(a);

	}

	/**
	 * The test is inclusive. A point at (3,4) from the center, with radius 5, lies at distance 5
	 * and counts as inside.
	 */
	public static boolean isPointInCircle(CGPoint absolutePoint, CGPoint centerPoint, float radius) {
		float lengthX = absolutePoint.x - centerPoint.x;
		float lengthY = absolutePoint.y - centerPoint.y;
		return radius >= Math.sqrt(lengthX * lengthX + lengthY * lengthY) ? true : false;
	}

	/**
	 * The touch point and the sprite position must be in the same coordinate space, because they
	 * are compared directly.
	 */
	public static boolean touchCheck(CGPoint point, CCSprite sprite, float deviation) {
		CGPoint absolutePoint = sprite.getPosition();
		float lengthX = point.x - absolutePoint.x;
		float lengthY = point.y - absolutePoint.y;
		// The hit radius is the bounding box width (which already holds the scale) / 2 * deviation.
		// For example, width 100, scale 2 and deviation 0.8 give 80. The test is strict, so a
		// touch at exactly 80 misses.
		if (Math.sqrt(lengthX * lengthX + lengthY * lengthY) < sprite.getBoundingBox().size.width / 2 * deviation)
			return true;
		else
			return false;
	}

	// string spriteSet
	public static CCMenuItem[] getMenuItem(String[] frameNames, String[] selectedFrameNames, String[] labels, String[] selectors, CCNode nodeItem) {
		// One item is made per frame name. selectedFrameNames and selectors are read at the same
		// index, so they need at least as many entries. labels may be null, or hold nulls, to skip
		// text.
		CCMenuItem[] items = new CCMenuItem[frameNames.length];
		for (int i = 0; i < frameNames.length; i++) {
			items[i] = CCMenuItemImage.item(CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameNames[i])),
					CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(selectedFrameNames[i])), nodeItem, selectors[i]);
			if (labels != null && labels[i] != null) {
				CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(labels[i], "font0_white.fnt");
				CGPoint point = items[i].getPosition();
				CGSize size = items[i].getContentSize();
				// The label is offset by half the item's content size from the item's position,
				// which centers it on the image.
				label.setPosition(point.x + size.width / 2, point.y + size.height / 2);
				// The label is scaled to the item height less 0.1. For example, an 80-high item
				// with a 40-high label gives 1.9.
				label.setScale((size.height / label.getContentSize().height) - 0.1f);
				items[i].addChild(label);
			}
		}
		return items;

	}

	// single spriteName
	public static CCMenuItem[] getMenuItem(String frameName, String[] labels, String[] selectors, CCNode nodeItem, ccColor3B[] color) {
		// The item count comes from labels, and each item gets its own selector. color is optional
		// and only tints the labels.
		CCMenuItem[] items = new CCMenuItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			CCSprite selectedSprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameName));
			// The selected state is a second sprite from the same frame, tinted orange, so no
			// separate pressed image is needed.
			selectedSprite.setColor(ccColor3B.ccORANGE);
			items[i] = CCMenuItemImage.item(CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameName)), selectedSprite, nodeItem, selectors[i]);
			if (labels != null && labels[i] != null) {
				CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(labels[i], "font0_white.fnt");
				CGPoint point = items[i].getPosition();
				CGSize size = items[i].getContentSize();
				label.setPosition(point.x + size.width / 2, point.y + size.height / 2);
				label.setScale((size.height / label.getContentSize().height) - 0.1f);
				items[i].addChild(label);
				if (color != null)
					label.setColor(color[i]);
			}
		}
		return items;

	}

	// normal, selected and optional disabled sprite names shared by all items
	public static CCMenuItem[] getMenuItem(String frameName, String selectedFrameName, String disabledFrameName, String[] labels, String selector, CCNode nodeItem) {
		CCMenuItem[] items = new CCMenuItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			// A disabled frame name picks the three-sprite item form; null uses only the normal
			// and selected images.
			if (disabledFrameName == null)
				items[i] = CCMenuItemImage.item(CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameName)),
						CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(selectedFrameName)), nodeItem, selector);
			else
				items[i] = CCMenuItemImage.item(CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameName)),
						CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(selectedFrameName)),
						CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(disabledFrameName)), nodeItem, selector);
			if (labels != null && labels[i] != null) {
				CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(labels[i], "font0_white.fnt");
				CGPoint point = items[i].getPosition();
				CGSize size = items[i].getContentSize();
				label.setPosition(point.x + size.width / 2, point.y + size.height / 2);
				label.setScale((size.height / label.getContentSize().height) - 0.1f);
				items[i].addChild(label);
			}
		}
		return items;
	}

	/**
	 * Text-only items share one selector. A scale of 0 means the default scale is kept.
	 */
	public static CCMenuItem[] getMenuItem(String[] labels, String selector, CCNode nodeItem, float scale) {
		CCMenuItem[] items = new CCMenuItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			items[i] = CCMenuItemLabel.item(CCBitmapFontAtlas.bitmapFontAtlas(labels[i], "font0_white.fnt"), nodeItem, selector);
			if (scale != 0)
				items[i].setScale(scale);
		}
		return items;
	}

	public static CCMenuItem[] getMenuItem(String[] labels, String selector, CCNode nodeItem) {
		CCMenuItem[] items = new CCMenuItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			items[i] = CCMenuItemLabel.item(CCBitmapFontAtlas.bitmapFontAtlas(labels[i], "font0_white.fnt"), nodeItem, selector);
			int length = labels[i].length();// longer labels are scaled down
			// Each character past the first scales the item down by 0.1. For example, "12" gives
			// 0.8 and "1234" gives 0.6, while a single character stays at 1.
			if (length > 1)
				items[i].setScale(1 - (length * 0.1f));
		}
		return items;

	}

	/**
	 * color is indexed without a null check, so it needs an entry for every label. The tint goes
	 * on the font atlas, not on the menu item.
	 */
	public static CCMenuItem[] getMenuItem(String[] labels, String selector, CCNode nodeItem, ccColor3B[] color) {
		CCMenuItem[] items = new CCMenuItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			CCBitmapFontAtlas v = CCBitmapFontAtlas.bitmapFontAtlas(labels[i], "font0_white.fnt");
			items[i] = CCMenuItemLabel.item(v, nodeItem, selector);
			v.setColor(color[i]);
		}
		return items;
	}

	// single spriteName, single selector
	public static CCMenuItem[] getMenuItem(String frameName, String[] labels, String selector, CCNode nodeItem, ccColor3B[] color) {
		// All items call the same selector, so the receiver has to tell them apart by the item it
		// gets.
		CCMenuItem[] items = new CCMenuItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			CCSprite selectedSprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameName));
			selectedSprite.setColor(ccColor3B.ccORANGE);
			items[i] = CCMenuItemImage.item(CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameName)), selectedSprite, nodeItem, selector);
			if (labels != null && labels[i] != null) {
				CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(labels[i], "font0_white.fnt");
				// color is read for each non-null label, so it must be non-null whenever any label
				// is.
				label.setColor(color[i]);
				CGPoint point = items[i].getPosition();
				CGSize size = items[i].getContentSize();
				label.setPosition(point.x + size.width / 2, point.y + size.height / 2);
				label.setScale((size.height / label.getContentSize().height) - 0.1f);
				items[i].addChild(label);
			}
		}
		return items;
	}

	// single spriteName with fixed scales
	public static CCMenuItem[] getMenuItem(String frameName, String[] labels, String selector, CCNode nodeItem, ccColor3B[] color, float imageScale, float labelScale) {
		CCMenuItem[] items = new CCMenuItem[labels.length];
		for (int i = 0; i < labels.length; i++) {
			CCSprite selectedSprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameName));
			selectedSprite.setColor(ccColor3B.ccORANGE);
			items[i] = CCMenuItemImage.item(CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(frameName)), selectedSprite, nodeItem, selector);
			// The scale is fixed here rather than derived. imageScale sets the whole item, and
			// labelScale is then set on the label alone.
			items[i].setScale(imageScale);
			if (labels != null && labels[i] != null) {
				CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(labels[i], "font0_white.fnt");
				label.setColor(color[i]);
				CGPoint point = items[i].getPosition();
				CGSize size = items[i].getContentSize();
				label.setPosition(point.x + size.width / 2, point.y + size.height / 2);
				label.setScale(labelScale);
				items[i].addChild(label);
			}
		}
		return items;

	}

	public static void showExitAlert() {
		// The thread does nothing but post to the handler, so this can be called from a thread
		// that is not the handler's, such as the game loop.
		new ExitAlertThread().start();
	}

	private void setExitAlert(Context c) {
		String[] arr = res.getStringArray(R.array.exit_alert);
		// The builder is made once and kept. Each show calls create(), which yields a new dialog
		// from the same settings.
		alertExit = new AlertDialog.Builder(c);
		// The string array is read as title, message, positive label and negative label, so it
		// needs at least four entries.
		alertExit.setTitle(arr[0]);
		alertExit.setMessage(arr[1]);
		alertExit.setPositiveButton(arr[2], new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Finishes the activity held by the shared director, not the one passed to the
				// constructor.
				CCDirector.sharedDirector().getActivity().finish();
			}
		});
		alertExit.setNegativeButton(arr[3], new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Besides the dialog dismissing itself, the only effect is this call on
				// MainActivity.admob.
				MainActivity.admob.setVisibility(false);
			}
		});
		// Back or an outside touch won't close it, so the user must press one of the two buttons.
		alertExit.setCancelable(false);
	}

	public static void showRewardAlert() {
		new RewardAlertThread().start();
	}

	private void setRewardAlert(Context c) {
		// Uses the same four-entry layout as the exit alert: title, message, positive and
		// negative.
		String[] arr = res.getStringArray(R.array.reward_alert);
		alertReward = new AlertDialog.Builder(c);
		alertReward.setTitle(arr[0]);
		alertReward.setMessage(arr[1]);
		alertReward.setPositiveButton(arr[2], new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button calls into MainActivity.admob.
				MainActivity.admob.showReward();
			}
		});
		// The listener is empty, so this button only closes the dialog.
		alertReward.setNegativeButton(arr[3], new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alertReward.setCancelable(false);
	}

	/**
	 * Each call makes a new thread that ends as soon as its post is queued.
	 */
	private static class ExitAlertThread extends Thread {
		public void run() {
			handler.post(new Runnable() {
				public void run() {
					alertExit.create().show();
				}
			});
		}
	}

	private static class RewardAlertThread extends Thread {
		public void run() {
			handler.post(new Runnable() {
				public void run() {
					alertReward.create().show();
				}
			});
		}
	}

	/**
	 * An inner, non-static class, so it reads the outer instance's context. It can only be made
	 * after context is set.
	 */
	public class Sound {
		private SoundEngine se;
		/**
		 * Gates only the starting of effects and sounds. Pause, resume and release ignore it.
		 */
		public boolean isOn = true;

		public Sound() {
			se = SoundEngine.sharedEngine();
			// Only the clear effect is loaded ahead of time. Other ids go straight to the engine
			// when they are played.
			se.preloadEffect(context, R.raw.clear);
		}

		public void playEffect(int id) {
			if (isOn)
				se.playEffect(context, id);
		}

		public void playSound(int id) {
			if (isOn)
				se.playSound(context, id, true);
		}

		public void pauseSound() {
			se.pauseSound();
		}

		public void resumeSound() {
			se.resumeSound();
		}

		/**
		 * Releases both effects and sounds on the shared engine, including the preloaded clear
		 * effect.
		 */
		public void reales() {
			se.realesAllEffects();
			se.realesAllSounds();
		}
	}
}
