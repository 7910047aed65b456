/* Stand-in for the 2D engine's label menu item (org.cocos2d is served by no registry here): as big as its label. */
package org.cocos2d.menus;

import org.cocos2d.opengl.CCBitmapFontAtlas;

public class CCMenuItemLabel extends CCMenuItem {
	/**
	 * Selecting leaves the label as it is here; the engine's label item zooms it while it is
	 * selected.
	 */
	private CCMenuItemLabel(CCBitmapFontAtlas label, Object target, String selector) {
		super(target, selector);
		label.setAnchorPoint(0, 0);
		addChild(label);
		setContentSize(label.getContentSize());
	}

	public static CCMenuItemLabel item(CCBitmapFontAtlas label, Object target, String selector) {
		return new CCMenuItemLabel(label, target, selector);
	}
}
