/*
 * Shows four arrow buttons laid out as a cross at the bottom center, plus a back button that
 * appears on demand, and turns touches on them into calls on the TileLayer passed in. On touch
 * start, when neither the static isLock nor the player's isLock is set, a shown back button takes
 * precedence, otherwise the first arrow hit calls move with its index. On touch end, when isLock
 * is not set, touchUp is passed to the back button (hiding it when that returns true) and to the
 * arrows.
 */
package com.seltavik.boxmove.game;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class JoystickLayer extends CCLayer {
	/**
	 * These values are also indices into arrows and the direction codes that ObjectSprite.move
	 * switches on.
	 */
	public static final int UP = 0;
	public static final int DOWN = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	private ButtonSprite[] arrows;
	private ButtonSprite back;
	private TileLayer tl;
	private boolean isBackView;
	public static boolean isLock;

	public JoystickLayer(TileLayer tl) {
		arrows = new ButtonSprite[4];
		super.setIsTouchEnabled(true);
		this.tl = tl;
		for (int i = 0; i < arrows.length; i++) {
			arrows[i] = new ButtonSprite("arrow_off.png", "arrow_on.png");
			// UP keeps rotation 0, DOWN turns 180, LEFT -90 and RIGHT 90, all from the same image.
			if (i == DOWN)
				arrows[i].setRotation(180);
			else if (i == LEFT)
				arrows[i].setRotation(-90);
			else if (i == RIGHT)
				arrows[i].setRotation(90);
			arrows[i].setScale(1.5f);
		}
		CGSize size = CCDirector.sharedDirector().winSize();
		// The bounding box holds the 1.5 scale. For an arrow 60 wide and 90 high, DOWN sits at y
		// 45, LEFT and RIGHT at y 105 (x ±60) and UP at y 195.
		CGSize arrowSize = arrows[0].getBoundingBox().size;
		arrows[DOWN].setPosition(size.width / 2, arrowSize.height / 2);
		arrows[UP].setPosition(size.width / 2, arrowSize.height / 2 + arrowSize.width + arrowSize.height);
		arrows[LEFT].setPosition(size.width / 2 - arrowSize.width, arrowSize.height / 2 + arrowSize.width);
		arrows[RIGHT].setPosition(size.width / 2 + arrowSize.width, arrowSize.height / 2 + arrowSize.width);
		for (int i = 0; i < arrows.length; i++) {
			super.addChild(arrows[i]);
		}

		back = new ButtonSprite("button_back_off.png", "button_back_on.png");
		// Placed at the middle of the cross, but only added as a child by viewBackButton.
		back.setPosition(arrows[DOWN].getPosition().x, arrows[LEFT].getPosition().y);
	}

	public void viewBackButton(boolean isView) {
		if (isView) {
			// The flag stops the same node from being added twice.
			if (!isBackView) {
				super.addChild(back);
				isBackView = true;
			}
		} else {
			super.removeChild(back, true);
			isBackView = false;
		}
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		if (!isLock && !tl.getPlayer().isLock)
			if (isBackView && back.touchDown(event)) {
				tl.back();
			} else
				for (int i = 0; i < arrows.length; i++) {
					if (arrows[i].touchDown(event)) {
						tl.move(i);
						// Stops after the first hit, so one touch moves once.
						break;
					}
				}
		return super.ccTouchesBegan(event);
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return super.ccTouchesMoved(event);
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		if (!isLock) {
			if (isBackView && back.touchUp(event)) {
				viewBackButton(false);
			}
			for (int i = 0; i < arrows.length; i++) {
				// Stops at the first arrow whose touchUp returns true.
				if (arrows[i].touchUp(event)) {
					break;
				}
			}
		}
		return super.ccTouchesEnded(event);
	}
}
