/* Stand-in for the 2D engine's menu item (org.cocos2d is served by no registry here): calls its selector with itself. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	boolean isEnabled = true;
	boolean isSelected;
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public void activate() {
		if (isEnabled)
			perform(target, selector, this);
	}

	public void selected() {
		isSelected = true;
	}

	public void unselected() {
		isSelected = false;
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}
}
