/* Stand-in for the 2D engine's scene (org.cocos2d is served by no registry here): the window-sized root of a screen. */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	public CCScene() {
		setContentSize(CCDirector.sharedDirector().winSize());
		setAnchorPoint(0.5f, 0.5f);
		isRelativeAnchorPoint = false;
	}

	public static CCScene node() {
		return new CCScene();
	}
}
