/* Stand-in for the 2D engine's move-by action (org.cocos2d is served by no registry here). */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	protected CGPoint start, delta;

	protected CCMoveBy(float duration, CGPoint delta) {
		super(duration);
		this.delta = delta;
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		start = target.getPosition();
	}

	@Override
	protected void update(float t) {
		target.setPosition(start.x + delta.x * t, start.y + delta.y * t);
	}
}
