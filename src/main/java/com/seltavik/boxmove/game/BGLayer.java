/*
 * Fills the screen with a tiled background six tiles wide, using tile0 for the bottom and top rows
 * and tile1 between them, then stretches the layer vertically to cover the strip left over above
 * the last whole row.
 */
package com.seltavik.boxmove.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGSize;

public class BGLayer extends CCLayer {
	public BGLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();

		float tWidth = size.width / 6.0f;
		float scale = tWidth / GameObjects.TILE_SIZE;

		// Only rows that fit whole are laid out; the leftover strip is covered by the stretch
		// below.
		int tHeight = (int)(size.height / tWidth);

		float reHeight = 0.0f;
		float half = tWidth / 2.0f;
		for(int i=0; i<tHeight; ++i) {
			for(int l=0; l<6; ++l) {
				CCSprite sp = null;
				if(i == 0) {
					sp = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("tile0.png"));
				} else if(i == tHeight-1) {
					sp = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("tile0.png"));
					if(reHeight == 0.0f) reHeight = size.height - (tWidth * (i+1));
				} else sp = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("tile1.png"));
				sp.setScale(scale);
				sp.setPosition(half + tWidth * l, half + tWidth * i);

				this.addChild(sp);
			}
		}

		// stretch vertically so the tiles fill the remaining height
		if(reHeight != 0.0f) {
			// Example: a 480x853 screen gives tWidth 80 and tHeight 10; the last row (i=9) leaves
			// reHeight 853-800=53, so scaleY is 853/800 ≈ 1.066. With one row, or an exact
			// multiple, reHeight stays 0 and nothing is stretched.
			this.setScaleY(size.height / (size.height - reHeight));
			this.setAnchorPoint(0.0f, 0.0f);
		}
	}
}
