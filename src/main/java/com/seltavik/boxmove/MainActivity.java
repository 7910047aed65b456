/*
 * Hosts the game: it builds a layout holding the cocos2d GL surface view with the banner pinned to
 * the bottom, then sets up the shared director and sprite sheet and starts the first scene. The Ad
 * object and the application context are kept in static fields so game code can reach them.
 * Lifecycle callbacks pause, resume and end the director together with the ads, and the back key
 * is routed to the director.
 */
package com.seltavik.boxmove;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.seltavik.boxmove.game.GameObjects;
import com.seltavik.boxmove.game.SceneHome;
import com.seltavik.boxmove.game.SceneMain;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

public class MainActivity extends Activity {
	protected CCGLSurfaceView _glSurfaceView;
	/**
	 * Shared with the game code; both are set in onCreate, so they are null until the first
	 * activity is created.
	 */
	public static Ad admob;
	public static Context CONTEXT;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CONTEXT = this.getApplicationContext();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		RelativeLayout layout = new RelativeLayout(getApplicationContext());
				
		super.setContentView(layout);
		
		_glSurfaceView = new CCGLSurfaceView(this);
		// The GL view is added before the banner, so the banner, added later, is drawn on top of
		// the game.
		layout.addView(_glSurfaceView);

		admob = new Ad(MainActivity.this, new Ad.RewardListener() {
			@Override
			public void onRewarded(String rewardItem, int rewardAmount) {
				// the home layer is added to the running scene with tag 10000
				((SceneHome) CCDirector.sharedDirector().getRunningScene().getChild(10000)).resultReward();
			}
		});

		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layout.addView(admob.getMobView(), lps);
		
		// Runs after the views exist, because loadData attaches the director to the GL surface
		// view.
		loadData();
	}

	private void loadData() {
		final CCDirector __director = CCDirector.sharedDirector();

		__director.attachInView(_glSurfaceView);
		// portrait
		__director.setDeviceOrientation(1);
		__director.setAnimationInterval(1.0f / 60.0f);
		final CGSize size = __director.winSize();
		// Fixes the logical width at 480 and scales the height by the same ratio: a 720x1280
		// screen gets 480/720 ≈ 0.667, giving 480x853.3.
		if (size.width != 480) {
			float w_ratio = 480 / size.width;
			__director.setScreenSize(480, size.height * w_ratio);
		}

		// Frames must be in the cache before GameObjects and the first scene look sprites up by
		// name.
		final CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();
		frameCache.addSpriteFrames("sprite.plist");
		CCSpriteSheet spriteSheet = CCSpriteSheet.spriteSheet("sprite.png");
		// Alias filtering uses nearest-pixel sampling, so scaled sprites stay sharp instead of
		// blurred.
		spriteSheet.getTexture().setAliasTexParameters();

		new GameObjects(this.getApplicationContext(), this);

		__director.runWithScene(SceneMain.scene());
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();

		final CCDirector __director = CCDirector.sharedDirector();
		__director.pause();
		admob.pause();
	}

	@Override
	public void onResume() {
		super.onResume();

		final CCDirector __director = CCDirector.sharedDirector();
		__director.resume();
		admob.resume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		final CCDirector __director = CCDirector.sharedDirector();
		__director.end();
		admob.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key goes to the director's key handling, and its result decides whether the
			// event counts as consumed.
			return CCDirector.sharedDirector().onKeyDown(event);
		}
		return super.onKeyDown(keyCode, event);
	}
}
