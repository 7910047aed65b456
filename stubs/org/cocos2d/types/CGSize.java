/* Stand-in for the 2D engine's size type (org.cocos2d is served by no registry here). */
package org.cocos2d.types;

public class CGSize {
	public float width, height;

	public CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
