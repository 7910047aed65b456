/* Stand-in for the 2D engine's delay action (org.cocos2d is served by no registry here). */
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction {
	private CCDelayTime(float duration) {
		super(duration);
	}

	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}

	@Override
	protected void update(float t) {
	}
}
