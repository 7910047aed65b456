/* Stand-in for the 2D engine's rotate-to action (org.cocos2d is served by no registry here): turns the short way. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCRotateBy {
	private final float end;

	private CCRotateTo(float duration, float end) {
		super(duration, 0);
		this.end = end;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		angle = ((end - start) % 360 + 540) % 360 - 180;
	}
}
