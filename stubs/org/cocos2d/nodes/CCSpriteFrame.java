/* Stand-in for the 2D engine's sprite frame (org.cocos2d is served by no registry here): a rect of the sheet. */
package org.cocos2d.nodes;

import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
	public final CGRect rect;

	CCSpriteFrame(CGRect rect) {
		this.rect = rect;
	}
}
