/*
 * A sprite button that swaps between a normal and a pressed frame from the sprite frame cache and
 * can carry a bitmap-font label. Callers feed it touch events: touchDown shows the pressed frame
 * when the touch hits the button, and touchUp restores the normal frame and reports whether the
 * release was still on it, which is when a tap counts.
 */
package com.seltavik.boxmove.game;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class ButtonSprite extends CCSprite {
	private CCSpriteFrame
	off,
	on;
	
	public ButtonSprite(String spriteFrameName, String pressedFrameName) {
		super(CCSpriteFrameCache.spriteFrameByName(spriteFrameName));
		
		off = CCSpriteFrameCache.spriteFrameByName(spriteFrameName);
		on = CCSpriteFrameCache.spriteFrameByName(pressedFrameName);
	}
	
	public void setText(String text) {
		CCBitmapFontAtlas label = CCBitmapFontAtlas.bitmapFontAtlas(text, "font0_white.fnt");
		CGPoint pos = super.getPosition();
		CGSize btn_size = super.getContentSize();
		
		label.setPosition(pos.x + btn_size.width / 2.0f, pos.y + btn_size.height / 2.0f);
		
		CGSize size = label.getContentSize();
		// Fits the label to the button height, less 0.1: a 60-unit button with a 40-unit label
		// gives 1.5-0.1=1.4.
		float scale = btn_size.height / size.height - 0.1f;
		label.setScale(scale);
		
		super.addChild(label);
	}
	
	public boolean touchDown(MotionEvent e) {
		CCDirector __director = CCDirector.sharedDirector();
		
		// Touch coordinates have a top-left origin; convertToGL flips them into the scene's
		// bottom-left coordinates before the bounding-box test.
		CGPoint touchLocation = __director.convertToGL(CGPoint.ccp(e.getX(), e.getY()));
		CGRect rect = super.getBoundingBox();
		if (CGRect.containsPoint(rect, touchLocation)) {
			super.setDisplayFrame(on);
			return true;
		}
		
		return false;
	}
	
	public boolean touchUp(MotionEvent e) {
		CCDirector __director = CCDirector.sharedDirector();
		
		// The frame is reset before the hit test, so a press dragged off the button still returns
		// to its normal look while reporting false.
		super.setDisplayFrame(off);
		
		CGPoint touchLocation = __director.convertToGL(CGPoint.ccp(e.getX(), e.getY()));
		CGRect rect = super.getBoundingBox();
		if (CGRect.containsPoint(rect, touchLocation)) {
			return true;
		}
		
		return false;
	}
}
