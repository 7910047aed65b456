/* Stand-in for the 2D engine's rectangle type (org.cocos2d is served by no registry here). */
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin;
	public CGSize size;

	public CGRect(float x, float y, float width, float height) {
		origin = CGPoint.ccp(x, y);
		size = new CGSize(width, height);
	}

	public static boolean containsPoint(CGRect rect, CGPoint point) {
		return point.x >= rect.origin.x && point.x <= rect.origin.x + rect.size.width
				&& point.y >= rect.origin.y && point.y <= rect.origin.y + rect.size.height;
	}
}
