/* Stand-in for the 2D engine's action over time (org.cocos2d is served by no registry here): update(t) with t from 0 to 1. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	protected float elapsed;

	protected CCIntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		// The first step already adds its dt here, whereas the engine's first step leaves the
		// elapsed time at zero.
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	protected abstract void update(float t);
}
