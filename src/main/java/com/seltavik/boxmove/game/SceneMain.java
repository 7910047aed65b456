/*
 * Splash layer. An image fades in over 0.3 s and stays 1 s, then startSceneHome replaces this
 * scene with the home menu through a 0.5 s fade, so the splash does not stay on the scene stack.
 */
package com.seltavik.boxmove.game;

import android.view.KeyEvent;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGSize;

public class SceneMain extends CCLayer {

	public static CCScene scene()
	{
		CCScene scene = CCScene.node();
		CCLayer layer = new SceneMain();

		scene.addChild(layer);
		return scene;
	}
	
	public SceneMain()
	{
		super();
		super.setIsKeyEnabled(true);
		CGSize s = CCDirector.sharedDirector().winSize();
		
		CCSprite intro = CCSprite.sprite("bluecat.png");
		intro.setPosition(s.width / 2f, s.height / 2f);
		// Starts fully transparent so that CCFadeIn reveals it from nothing.
		intro.setOpacity(0);
		// startSceneHome is looked up by name, so renaming it breaks the sequence.
		intro.runAction(CCSequence.actions(
				CCFadeIn.action(0.3f),
				CCDelayTime.action(1.0f),
				CCCallFunc.action(this, "startSceneHome")
				));
		super.addChild(intro);

	}
	
	public void startSceneHome()
	{
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, SceneHome.scene()));
	}

	@Override
	public boolean ccKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Back during the splash ends the activity instead of popping a scene.
			CCDirector.sharedDirector().getActivity().finish();
			break;
		}
		return super.ccKeyDown(keyCode, event);
	}
}
