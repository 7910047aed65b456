/* Stand-in for the 2D engine's shrink-grow transition (org.cocos2d is served by no registry here): nothing is drawn, so it hands back the incoming scene. */
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCShrinkGrowTransition {
	public static CCScene transition(float duration, CCScene scene) {
		return scene;
	}
}
