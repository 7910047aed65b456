/* Stand-in for the 2D engine's scale-to action (org.cocos2d is served by no registry here). */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float endX, endY;
	private float startX, startY;

	private CCScaleTo(float duration, float sx, float sy) {
		super(duration);
		endX = sx;
		endY = sy;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale, scale);
	}

	public static CCScaleTo action(float duration, float sx, float sy) {
		return new CCScaleTo(duration, sx, sy);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startX = target.getScale();
		startY = target.getScaleY();
	}

	@Override
	protected void update(float t) {
		target.setScale(startX + (endX - startX) * t);
		target.setScaleY(startY + (endY - startY) * t);
	}
}
