/* Stand-in for the 2D engine's action of a set duration (org.cocos2d is served by no registry here). */
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;

	public float getDuration() {
		return duration;
	}
}
