/*
 * Stand-in for the 2D engine's GL view (org.cocos2d is served by no registry here): a plain View
 * that hands its touches to the touch-enabled layers of the running scene.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null)
			return false;
		for (CCNode node : CCDirector.nodes(scene, true)) {
			if (!(node instanceof CCLayer) || !((CCLayer) node).isTouchEnabled())
				continue;
			CCLayer layer = (CCLayer) node;
			// Cancel and extra-pointer actions reach no layer here, whereas the engine also
			// forwards cancels to ccTouchesCancelled.
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			}
		}
		return true;
	}
}
