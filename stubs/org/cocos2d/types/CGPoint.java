/* Stand-in for the 2D engine's point type (org.cocos2d is served by no registry here). */
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}
}
