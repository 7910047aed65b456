/*
 * Player sprite that steps one tile per joystick direction. move updates the grid indices at once,
 * then animates a one-tile slide and a short pause. When the sequence ends it calls unLock, which
 * clears isLock, so each step must finish before another is accepted.
 */
package com.seltavik.boxmove.game;

import com.seltavik.boxmove.R;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class ObjectSpritePlayer extends ObjectSprite
{	
	/**
	 * True while a step animation runs; move ignores all input until unLock resets it.
	 */
	public boolean isLock;
	public ObjectSpritePlayer(String fileName, int indexX, int indexY)
	{
		super(fileName, indexX, indexY, null);

		// Places the sprite at the pixel position of its starting cell, looked up from the grid
		// tables by index.
		super.setPosition(GameObjects.TILE_X[indexX],
				GameObjects.TILE_Y[indexY]);
		
		xIndex = indexX;
		yIndex = indexY;
		
	}
	/**
	 * Turns the sprite to face a direction, with up as 0 degrees; any other value keeps the
	 * current rotation.
	 */
	public void setRotate(int inDirection)
	{
		switch (inDirection)
		{
		case JoystickLayer.UP:
			super.setRotation(0);
			break;
		case JoystickLayer.DOWN:
			super.setRotation(180);
			break;
		case JoystickLayer.LEFT:
			super.setRotation(-90);
			break;
		case JoystickLayer.RIGHT:
			super.setRotation(90);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void move(int inDirection)
	{
		if(isLock) return;
		isLock = true;
		
		CGPoint cgp = null;
		direction = inDirection;
		switch (inDirection)
		{
		case JoystickLayer.UP:
			// Indices change before the animation starts, so xIndex and yIndex already name the
			// target cell. Screen y grows upward, so moving up lowers yIndex but adds TILE_SIZE.
			yIndex--;
			cgp = CGPoint.ccp(0, GameObjects.TILE_SIZE);
			break;
		case JoystickLayer.DOWN:
			yIndex++;
			cgp = CGPoint.ccp(0, -GameObjects.TILE_SIZE);
			break;
		case JoystickLayer.LEFT:
			xIndex--;
			cgp = CGPoint.ccp(-GameObjects.TILE_SIZE, 0);
			break;
		case JoystickLayer.RIGHT:
			xIndex++;
			cgp = CGPoint.ccp(GameObjects.TILE_SIZE, 0);
			break;
		default:
			break;
		}
		GameObjects.sound.playEffect(R.raw.move);
		// About 0.15 s after this call the sequence invokes unLock by name, which reopens input.
		super.runAction(CCSequence.actions(
				CCMoveBy.action(0.1f, cgp),
				CCDelayTime.action(0.05f),
				CCCallFuncN.action(this, "unLock")
				));
	}

	@Override
	public void unLock(Object object)
	{
		isLock = false;
	}
}
