/* Stand-in for the 2D engine's call action (org.cocos2d is served by no registry here): calls a method by name with the node. */
package org.cocos2d.actions.instant;

import org.cocos2d.nodes.CCNode;

public class CCCallFuncN extends CCCallFunc {
	private CCCallFuncN(Object callee, String selector) {
		super(callee, selector);
	}

	public static CCCallFuncN action(Object callee, String selector) {
		return new CCCallFuncN(callee, selector);
	}

	@Override
	protected void call() {
		CCNode.perform(callee, selector, target);
	}
}
