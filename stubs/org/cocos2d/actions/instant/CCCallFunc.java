/* Stand-in for the 2D engine's call action (org.cocos2d is served by no registry here): calls a no-argument method by name. */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCFiniteTimeAction {
	protected final Object callee;
	protected final String selector;
	private boolean done;

	protected CCCallFunc(Object callee, String selector) {
		this.callee = callee;
		this.selector = selector;
	}

	public static CCCallFunc action(Object callee, String selector) {
		return new CCCallFunc(callee, selector);
	}

	@Override
	public void step(float dt) {
		// The method is called on the first step, not when the action starts as in the engine, so
		// a lone call action fires one frame later here.
		if (!done) {
			done = true;
			call();
		}
	}

	protected void call() {
		CCNode.perform(callee, selector);
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
