/* Stand-in for the 2D engine's endless repeat (org.cocos2d is served by no registry here). */
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCIntervalAction action;

	private CCRepeatForever(CCIntervalAction action) {
		this.action = action;
	}

	public static CCRepeatForever action(CCIntervalAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		action.start(target);
	}

	@Override
	public void step(float dt) {
		action.step(dt);
		// When the inner action ends, its time past the end is dropped and it restarts from zero,
		// whereas the engine carries that extra time into the next round.
		if (action.isDone())
			action.start(target);
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
