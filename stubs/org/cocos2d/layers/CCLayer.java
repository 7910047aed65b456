/*
 * Stand-in for the 2D engine's layer (org.cocos2d is served by no registry here): a window-sized
 * node placed by its lower-left corner that may take keys and touches from CCDirector.
 */
package org.cocos2d.layers;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean isTouchEnabled, isKeyEnabled;

	public CCLayer() {
		setContentSize(CCDirector.sharedDirector().winSize());
		setAnchorPoint(0.5f, 0.5f);
		isRelativeAnchorPoint = false;
	}

	public static CCLayer node() {
		return new CCLayer();
	}

	/**
	 * Only stores the flag; the engine's layer also registers itself with the touch dispatcher, or
	 * unregisters itself, while it is running.
	 */
	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled;
	}

	/**
	 * Only stores the flag; the engine's layer also registers itself with the key dispatcher, or
	 * unregisters itself.
	 */
	public void setIsKeyEnabled(boolean enabled) {
		isKeyEnabled = enabled;
	}

	public boolean isKeyEnabled() {
		return isKeyEnabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
