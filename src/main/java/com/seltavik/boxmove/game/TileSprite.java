/*
 * Draws one board tile from the frame tile<spriteNumber>.png, positioned through
 * GameObjects.TILE_X/TILE_Y. TileLayer reads its grid indices and type (0 wall, 1 floor, 2 goal)
 * for move and clear checks.
 */
package com.seltavik.boxmove.game;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class TileSprite extends CCSprite {
	public final int xIndex;
	public final int yIndex;
	public final int tileIndex;
	
	/**
	 * 생성자
	 */
	public TileSprite(final int spriteNumber, final int xIndex, final int yIndex) {
		super(CCSpriteFrameCache.spriteFrameByName("tile" + spriteNumber + ".png"));
		super.setPosition(GameObjects.TILE_X[xIndex], GameObjects.TILE_Y[yIndex]);
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		this.tileIndex = spriteNumber;
	}
}
