/*
 * Stand-in for the 2D engine's director (org.cocos2d is served by no registry here). It keeps the
 * scene stack, runs a frame loop on the main thread that ticks the nodes of the running scene,
 * maps view points to scene coordinates and hands keys and touches to the layers. It draws nothing.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CCDirector {
	private static CCDirector director;
	private final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
	private View view;
	private CGSize screenSize;
	private Handler handler;
	private double interval = 1 / 60.0;
	private boolean paused;
	private long lastFrame;
	/**
	 * Runs on the main looper, whereas the engine ticks and draws on its GL render thread.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (!paused && getRunningScene() != null)
				for (CCNode node : nodes(getRunningScene(), false))
					node.tick(dt);
			handler.postDelayed(this, (long) (interval * 1000));
		}
	};

	public static CCDirector sharedDirector() {
		if (director == null)
			director = new CCDirector();
		return director;
	}

	/** Starts the frame loop; the window size is the view's until setScreenSize. */
	public void attachInView(View view) {
		this.view = view;
		screenSize = null;
		paused = false;
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, (long) (interval * 1000));
	}

	/**
	 * Ignores the orientation, unlike the engine's director, which sets the activity's screen
	 * orientation.
	 */
	public void setDeviceOrientation(int orientation) {
	}

	public void setAnimationInterval(double interval) {
		this.interval = interval;
	}

	public void setScreenSize(float width, float height) {
		screenSize = new CGSize(width, height);
	}

	public CGSize winSize() {
		return screenSize != null ? new CGSize(screenSize.width, screenSize.height) : viewSize();
	}

	/** The view's size in pixels, or the display's while the view is not laid out yet. */
	private CGSize viewSize() {
		if (view.getWidth() > 0 && view.getHeight() > 0)
			return new CGSize(view.getWidth(), view.getHeight());
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		return new CGSize(dm.widthPixels, dm.heightPixels);
	}

	/** Maps a point on the view (pixels, origin top-left) to the scene (origin bottom-left). */
	public CGPoint convertToGL(CGPoint point) {
		CGSize v = viewSize(), w = winSize();
		return CGPoint.ccp(point.x * w.width / v.width, w.height - point.y * w.height / v.height);
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public InputStream openAsset(String name) {
		try {
			return view.getContext().getAssets().open(name);
		} catch (IOException e) {
			throw new IllegalArgumentException("missing asset " + name, e);
		}
	}

	public void runWithScene(CCScene scene) {
		scenes.clear();
		scenes.add(scene);
	}

	public void replaceScene(CCScene scene) {
		// The outgoing scene is dropped without exit or cleanup calls, whereas the engine's
		// director exits it and cleans it up.
		popScene();
		scenes.add(scene);
	}

	public void pushScene(CCScene scene) {
		scenes.add(scene);
	}

	public void popScene() {
		if (!scenes.isEmpty())
			scenes.remove(scenes.size() - 1);
	}

	public CCScene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		lastFrame = SystemClock.uptimeMillis();
	}

	public void end() {
		if (handler != null)
			handler.removeCallbacks(frame);
		scenes.clear();
	}

	/** Hands the key to every key-enabled layer of the running scene; true if one took it. */
	public boolean onKeyDown(KeyEvent event) {
		boolean handled = false;
		if (getRunningScene() != null)
			for (CCNode node : nodes(getRunningScene(), false))
				if (node instanceof CCLayer && ((CCLayer) node).isKeyEnabled())
					handled |= ((CCLayer) node).ccKeyDown(event.getKeyCode(), event);
		return handled;
	}

	/** The node and all below it, parents first; visibleOnly leaves out hidden branches. */
	public static ArrayList<CCNode> nodes(CCNode node, boolean visibleOnly) {
		ArrayList<CCNode> list = new ArrayList<CCNode>();
		if (visibleOnly && !node.getVisible())
			return list;
		list.add(node);
		for (CCNode child : node.children)
			list.addAll(nodes(child, visibleOnly));
		return list;
	}
}
