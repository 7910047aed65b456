/*
 * Checks the launch timeline: the splash still shows at 1.0 s, and by 1.5 s home has replaced it
 * in a 480-wide scene. Also checks that back on the splash finishes the activity, that a pause
 * holds the splash clock, and that destroying the activity leaves no running scene.
 */
package com.seltavik.boxmove.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashFadesInThenHomeReplacesIt() {
		Game game = new Game();
		assertTrue(game.screen() instanceof SceneMain);
		game.run(1.0);
		assertTrue(game.screen() instanceof SceneMain);
		game.run(0.5);
		// At 1.5 s home is found as the running scene's child tagged 10000, not through
		// Game.screen.
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChild(10000) instanceof SceneHome);
		assertEquals(480, CCDirector.sharedDirector().winSize().width, 0.01);
	}

	@Test
	public void backOnSplashFinishesTheActivity() {
		Game game = new Game();
		game.back();
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void pauseResumeAndDestroyPauseResumeAndEndTheEngine() {
		Game game = new Game();
		game.controller.pause();
		// Two seconds while paused still leave the splash, so paused time does not count toward
		// the switch to home.
		game.run(2);
		assertTrue(game.screen() instanceof SceneMain);
		game.controller.resume();
		game.run(1.5);
		assertTrue(game.screen() instanceof SceneHome);
		game.controller.pause().stop().destroy();
		assertNull(CCDirector.sharedDirector().getRunningScene());
	}
}
