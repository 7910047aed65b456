/*
 * Checks which stage buttons start play, given the stored count of cleared stages. Also checks
 * that a file with 24 stages cleared opens on its second page, that the arrows and a swipe move
 * between pages and stop at both ends, and that only stages up to the first uncleared one open.
 */
package com.seltavik.boxmove.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StageSelectTest {
	@Test
	public void onlyTheStagesUpToTheFirstUnclearedOneStartPlay() {
		Game game = Game.home();
		// Two cleared stages: stages 1 to 3 can be played, and 4 cannot.
		GameObjects.editor.putInt(GameObjects.CLEAR_STAGE, 2).commit();
		game.tap(game.labelled(CCMenuItem.class, "1"));
		game.tap(game.labelled(CCMenuItem.class, "4"));
		// A tap on a locked stage leaves the stage screen showing.
		assertTrue(game.screen() instanceof SceneLoad);
		game.tap(game.labelled(CCMenuItem.class, "3"));
		assertTrue(game.screen() instanceof ScenePlay);
	}

	@Test
	public void opensOnTheNextStagesPageAndPagingStaysWithinThePages() {
		Game game = new Game();
		String file = new LevelParser().getFileList()[0];
		assertTrue(new LevelParser().getStageCount(file) > 24);
		// With 24 stages cleared, stage 25 is the first uncleared one, and the page layer must
		// start one page (480) to the left.
		GameObjects.editor.putBoolean(SceneHome.OPEN_GROUP + file, true).putInt(SceneLoad.TAG_STAGE + file, 24).commit();
		game.run(1.5);
		game.tap(game.labelled(CCMenuItem.class, "select"));
		// The page layer is the only layer of exactly class CCLayer.
		CCLayer pages = game.all(CCLayer.class).stream().filter(l -> l.getClass() == CCLayer.class).findFirst().get();
		List<CCMenuItemImage> arrows = game.all(CCMenuItemImage.class);
		// Gives the page slide time to finish before its position is read.
		game.run(0.3);
		assertEquals(-480, pages.getPosition().x, 0.01);
		// Arrow 1 steps forward; on the last page it leaves the position at -480.
		game.tap(arrows.get(1));
		game.run(0.3);
		assertEquals(-480, pages.getPosition().x, 0.01);
		game.tap(arrows.get(0));
		// Two presses back from the second page stop at the first page, at 0.
		game.tap(arrows.get(0));
		game.run(0.3);
		assertEquals(0, pages.getPosition().x, 0.01);

		// A drag 420 scene units to the left turns one page forward.
		game.press(CGPoint.ccp(450, 60), MotionEvent.ACTION_DOWN);
		game.press(CGPoint.ccp(200, 60), MotionEvent.ACTION_MOVE);
		game.press(CGPoint.ccp(30, 60), MotionEvent.ACTION_MOVE);
		game.press(CGPoint.ccp(30, 60), MotionEvent.ACTION_UP);
		game.run(0.3);
		assertEquals(-480, pages.getPosition().x, 0.01);
		// Stage 26 lies past the first uncleared stage and stays locked; stage 25 starts play.
		game.tap(game.labelled(CCMenuItem.class, "26"));
		assertTrue(game.screen() instanceof SceneLoad);
		game.tap(game.labelled(CCMenuItem.class, "25"));
		assertTrue(game.screen() instanceof ScenePlay);
	}
}
