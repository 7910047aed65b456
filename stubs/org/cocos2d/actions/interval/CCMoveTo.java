/* Stand-in for the 2D engine's move-to action (org.cocos2d is served by no registry here). */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCMoveBy {
	private final CGPoint end;

	private CCMoveTo(float duration, CGPoint end) {
		super(duration, null);
		this.end = end;
	}

	public static CCMoveTo action(float duration, CGPoint end) {
		return new CCMoveTo(duration, end);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		delta = CGPoint.ccp(end.x - start.x, end.y - start.y);
	}
}
