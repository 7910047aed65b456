/* Stand-in for the 2D engine's rotate-by action (org.cocos2d is served by no registry here). */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
	protected float start, angle;

	protected CCRotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) {
		return new CCRotateBy(duration, angle);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		start = target.getRotation();
	}

	@Override
	protected void update(float t) {
		target.setRotation(start + angle * t);
	}
}
