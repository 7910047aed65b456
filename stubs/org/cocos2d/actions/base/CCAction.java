/* Stand-in for the 2D engine's action (org.cocos2d is served by no registry here): advanced by its node's tick. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode target) {
		this.target = target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
