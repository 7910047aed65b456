/*
 * Stand-in for the 2D engine's sprite (org.cocos2d is served by no registry here): a node placed
 * by its centre, sized by its sprite frame or image, with colour and opacity. It draws nothing.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private ccColor3B color = ccColor3B.ccWHITE;
	private int opacity = 255;

	public CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public CCSprite(CCSpriteFrame frame) {
		this();
		setDisplayFrame(frame);
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		return new CCSprite(frame);
	}

	/** A sprite of a whole image in the assets. */
	public static CCSprite sprite(String file) {
		CCSprite sprite = new CCSprite();
		sprite.setContentSize(new CCTexture2D(file).getContentSize());
		return sprite;
	}

	/**
	 * Only the frame's size is taken; the engine's sprite also switches to the texture rect of
	 * that frame.
	 */
	public void setDisplayFrame(CCSpriteFrame frame) {
		setContentSize(frame.rect.size);
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public int getOpacity() {
		return opacity;
	}
}
