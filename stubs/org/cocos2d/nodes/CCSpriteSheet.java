/* Stand-in for the 2D engine's sprite sheet (org.cocos2d is served by no registry here): holds the sheet's image. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSpriteSheet extends CCNode {
	private final CCTexture2D texture;

	private CCSpriteSheet(CCTexture2D texture) {
		this.texture = texture;
		setContentSize(texture.getContentSize());
	}

	public static CCSpriteSheet spriteSheet(String file) {
		return new CCSpriteSheet(new CCTexture2D(file));
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
