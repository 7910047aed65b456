/* Stand-in for the 2D engine's fade-in action (org.cocos2d is served by no registry here): opacity 0 to 255. */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCIntervalAction {
	private CCFadeIn(float duration) {
		super(duration);
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setOpacity((int) (255 * t));
	}
}
