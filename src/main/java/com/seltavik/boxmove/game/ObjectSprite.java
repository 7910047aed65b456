/*
 * Draws one grid piece whose tile indices, xIndex and yIndex, are tied to a screen position
 * through the TILE_X and TILE_Y tables. move updates the indices at once and slides the sprite one
 * tile over 0.1 seconds. When the slide ends it calls unLock, which asks the TileLayer to run
 * clearCheck.
 */
package com.seltavik.boxmove.game;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class ObjectSprite extends CCSprite {
	/**
	 * direction keeps the last value passed to move.
	 */
	public int xIndex, yIndex, direction;
	private TileLayer clearCheck;

	public ObjectSprite(String frameName, int x, int y, TileLayer clearCheck) {
		super(CCSpriteFrameCache.spriteFrameByName(frameName));
		super.setPosition(GameObjects.TILE_X[x], GameObjects.TILE_Y[y]);
		xIndex = x;
		yIndex = y;
		this.clearCheck = clearCheck;
	}

	public ObjectSprite() {
		// Without a layer, unLock does nothing. The -1 index marks a sprite that was never placed.
		xIndex = -1;
	}

	/**
	 * Switches only between 255 and 128. Any other opacity is left as it is.
	 */
	public void setOpacity(boolean isOn) {
		if (isOn) {
			if (super.getOpacity() == 255)
				super.setOpacity(128);
		} else if (super.getOpacity() == 128)
			super.setOpacity(255);
	}

	public void setPositonIndex(int xIndex, int yIndex) {
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		// Indices must lie in 0 to 29, the size of the tile tables.
		super.setPosition(GameObjects.TILE_X[xIndex], GameObjects.TILE_Y[yIndex]);
	}

	public void move(int direction) {
		this.direction = direction;
		CGPoint p = null;
		switch (direction) {
		case JoystickLayer.UP:
			// UP lowers yIndex but moves up in y, because TILE_Y shrinks as the row index grows.
			yIndex--;
			p = CGPoint.ccp(0, GameObjects.TILE_SIZE);
			break;
		case JoystickLayer.DOWN:
			yIndex++;
			p = CGPoint.ccp(0, -GameObjects.TILE_SIZE);
			break;
		case JoystickLayer.LEFT:
			xIndex--;
			p = CGPoint.ccp(-GameObjects.TILE_SIZE, 0);
			break;
		case JoystickLayer.RIGHT:
			xIndex++;
			p = CGPoint.ccp(GameObjects.TILE_SIZE, 0);
			break;
		}
		// The indices are already updated while the sprite is still sliding. "unLock" is looked up
		// by name, so renaming that method breaks the callback.
		super.runAction(CCSequence.actions(CCMoveBy.action(0.1f, p), CCCallFuncN.action(this, "unLock")));
	}

	// called by name when the move action finishes
	public void unLock(Object i) {
		if (clearCheck != null)
			clearCheck.clearCheck();
	}
}
