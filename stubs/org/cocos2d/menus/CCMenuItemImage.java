/* Stand-in for the 2D engine's image menu item (org.cocos2d is served by no registry here). */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItemSprite {
	private CCMenuItemImage(CCSprite normal, CCSprite selected, CCSprite disabled, Object target, String selector) {
		super(normal, selected, disabled, target, selector);
	}

	/**
	 * Takes ready-made sprites, whereas the engine's image item takes image file names and makes
	 * the sprites itself.
	 */
	public static CCMenuItemImage item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, null, target, selector);
	}

	public static CCMenuItemImage item(CCSprite normal, CCSprite selected, CCSprite disabled, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, disabled, target, selector);
	}
}
