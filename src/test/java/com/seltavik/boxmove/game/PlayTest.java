/*
 * Plays stages through the joystick or straight through TileLayer.move. It checks clearing and its
 * sounds, banner and saved progress; retry and next; undo; the back-key pause menu; blocked moves;
 * and the Game Over ending. Positions are written "x,y", with x the column and y the row of the
 * map array. Box opacity 128 marks a box on a goal, and 255 a box off one.
 */
package com.seltavik.boxmove.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.seltavik.boxmove.MainActivity;
import com.seltavik.boxmove.R;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	private static String at(ObjectSprite sprite) {
		return sprite.xIndex + "," + sprite.yIndex;
	}

	private static String levelMessage(Game game) {
		// The level message is read as the screen's child tagged 100.
		return ((CCBitmapFontAtlas) game.screen().getChild(100)).getString();
	}

	/**
	 * Any ObjectSprite other than the player counts as a box; the first one found at the place is
	 * returned, or null.
	 */
	private static ObjectSprite boxAt(TileLayer tiles, String place) {
		for (CCNode node : CCDirector.nodes(tiles, false))
			if (node instanceof ObjectSprite && !(node instanceof ObjectSpritePlayer) && at((ObjectSprite) node).equals(place))
				return (ObjectSprite) node;
		return null;
	}

	@Test
	public void pushingTheBoxOntoTheGoalClearsTheFirstStage() throws Exception {
		Game game = Game.home().play("1", "1");
		TileLayer tiles = game.all(TileLayer.class).get(0);
		View banner = MainActivity.admob.getMobView();
		assertEquals(0.96f, tiles.getScale(), 1e-4);
		assertEquals("Level 1", levelMessage(game));
		// The banner hides during play and shows again on a clear, as checked at the end.
		game.await(() -> banner.getVisibility() == View.GONE);
		assertEquals(View.GONE, banner.getVisibility());
		ObjectSprite box = boxAt(tiles, "2,2");
		Game.sounds().clearPlayed();
		// Pushes the box from 2,2 to 3,2; the player takes the box's old cell.
		game.move(JoystickLayer.RIGHT);
		assertEquals("2,2", at(tiles.getPlayer()));
		assertEquals("3,2", at(box));
		assertEquals(128, box.getOpacity());
		assertTrue(Game.sounds().wasResourcePlayed(R.raw.move));
		assertTrue(Game.sounds().wasResourcePlayed(R.raw.clear));
		// Both are static flags, so they carry across tests and screens.
		assertTrue(ScenePlay.isClear && JoystickLayer.isLock);
		assertFalse(game.all(JoystickLayer.class).get(0).getVisible());
		assertNotNull(game.labelled(CCMenuItem.class, "next"));
		// Clearing stage 1 of button "1"'s set stores 1 as its cleared count.
		assertEquals(1, GameObjects.preferences.getInt(GameObjects.CLEAR_STAGE, 0));
		game.await(() -> banner.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void afterAClearRetryReplaysTheStageAndNextOpensTheFollowingOne() {
		Game game = Game.home().play("1", "1");
		game.move(JoystickLayer.RIGHT);
		game.tap(game.labelled(CCMenuItem.class, "retry"));
		// 1.2 s lets the replayed stage build and show its message before it is read.
		game.run(1.2);
		assertEquals("Level 1", levelMessage(game));
		game.move(JoystickLayer.RIGHT);
		game.tap(game.labelled(CCMenuItem.class, "next"));
		game.run(1.2);
		assertEquals("Level 2", levelMessage(game));
	}

	@Test
	public void progressIsStoredPerSetAndOnlyRaised() {
		Game game = new Game();
		String file = new LevelParser().getFileList()[1];
		// Presets a count of 3 for set "1", unlocks files[1] and points the picker at index 1, so
		// "select" opens files[1].
		GameObjects.editor.putInt(GameObjects.CLEAR_STAGE, 3).putBoolean(SceneHome.OPEN_GROUP + file, true)
				.putInt(GameObjects.TAG_SELECT_INDEX_LEVEL, 1).commit();
		game.run(1.5);
		game.play("1", "1").move(JoystickLayer.RIGHT);
		game.tap(game.labelled(CCMenuItem.class, "home"));
		game.play("2", "1").move(JoystickLayer.UP);
		game.tap(game.labelled(CCMenuItem.class, "home"));
		game.play("select", "1").move(JoystickLayer.UP);
		game.move(JoystickLayer.UP);
		assertTrue(ScenePlay.isClear);
		// Clearing stage 1 of set "1" again leaves the stored 3 untouched, so progress is only
		// ever raised.
		assertEquals(3, GameObjects.preferences.getInt(GameObjects.CLEAR_STAGE, 0));
		assertEquals(1, GameObjects.preferences.getInt(GameObjects.CLEAR_STAGE2, 0));
		// A file's progress is kept under TAG_STAGE plus its file name, apart from the two
		// built-in sets.
		assertEquals(1, GameObjects.preferences.getInt(SceneLoad.TAG_STAGE + file, 0));
	}

	@Test
	public void undoPutsThePlayerBackAndHidesItsButton() {
		Game game = Game.home().play("1", "1");
		ObjectSpritePlayer player = game.all(TileLayer.class).get(0).getPlayer();
		// Four arrows before any move; the first move adds an undo button as index 4, and undoing
		// removes it again.
		assertEquals(4, game.all(ButtonSprite.class).size());
		game.move(JoystickLayer.UP);
		assertEquals("1,1", at(player));
		List<ButtonSprite> buttons = game.all(ButtonSprite.class);
		assertEquals(5, buttons.size());
		game.tap(buttons.get(4));
		assertEquals("1,2", at(player));
		assertEquals(4, game.all(ButtonSprite.class).size());
	}

	@Test
	public void backPausesOnceTheLevelMessageHasPassed() {
		Game game = Game.home().play("1", "1");
		View banner = MainActivity.admob.getMobView();
		JoystickLayer joystick = game.all(JoystickLayer.class).get(0);
		game.back();
		// A back pressed while the level message is still showing opens no pause menu.
		assertNull(game.labelled(CCMenuItem.class, "Cancel"));
		game.run(1.7);
		game.back();
		assertNotNull(game.labelled(CCMenuItem.class, "Cancel"));
		assertTrue(JoystickLayer.isLock);
		assertFalse(joystick.getVisible());
		game.await(() -> banner.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, banner.getVisibility());
		game.tap(game.labelled(CCMenuItem.class, "Cancel"));
		assertNull(game.labelled(CCMenuItem.class, "Cancel"));
		assertFalse(JoystickLayer.isLock);
		assertTrue(joystick.getVisible());
		game.back();
		// Back toggles the menu: the first press opens it and the second closes it.
		game.back();
		assertNull(game.labelled(CCMenuItem.class, "Cancel"));

		game.back();
		CCNode paused = game.screen();
		game.tap(game.labelled(CCMenuItem.class, "Retry"));
		assertNotSame(paused, game.screen());
		assertTrue(game.screen() instanceof ScenePlay);
		// Waits out the new stage's message so that back pauses again.
		game.run(2.7);
		game.back();
		game.tap(game.labelled(CCMenuItem.class, "Home"));
		assertTrue(game.screen() instanceof SceneHome);
	}

	@Test
	public void movesAreBlockedByTheEdgeAWallAndABoxBehindABoxAndUndoRestoresAPush() {
		Game game = Game.home().play("1", "1");
		ScenePlay play = (ScenePlay) game.screen();
		// A 4×4 map: the player at 0,0, boxes at 1,0, 2,0 and 1,2, a wall at 1,1, and goals at 2,2
		// and 3,3.
		TileLayer tiles = new TileLayer(0, 2, new int[][] {
				{ 4, 3, 3, 1 },
				{ 1, 0, 1, 1 },
				{ 1, 3, 2, 1 },
				{ 1, 1, 1, 2 } }, play);
		play.addChild(tiles);
		ObjectSpritePlayer player = tiles.getPlayer();
		ObjectSprite box = boxAt(tiles, "1,2");
		int[] moves = { JoystickLayer.LEFT, JoystickLayer.UP, JoystickLayer.RIGHT, JoystickLayer.DOWN, JoystickLayer.RIGHT };
		// LEFT and UP hit the edge, RIGHT meets the box at 1,0 with the box at 2,0 behind it, DOWN
		// reaches 0,1, and RIGHT hits the wall at 1,1.
		String[] places = { "0,0", "0,0", "0,0", "0,1", "0,1" };
		for (int i = 0; i < moves.length; i++) {
			tiles.move(moves[i]);
			game.run(0.2);
			assertEquals(places[i], at(player));
		}
		tiles.move(JoystickLayer.DOWN);
		game.run(0.2);
		tiles.move(JoystickLayer.RIGHT);
		game.run(0.2);
		assertEquals("2,2", at(box));
		assertEquals(128, box.getOpacity());
		// The goal at 3,3 is still empty, so one box on a goal does not clear the stage.
		assertFalse(ScenePlay.isClear);
		tiles.move(JoystickLayer.RIGHT);
		game.run(0.2);
		assertEquals("3,2", at(box));
		assertEquals(255, box.getOpacity());
		// The player now stands on the 2,2 goal and is dimmed to 128 like a box.
		assertEquals(128, player.getOpacity());
		// One undo restores both the player and the pushed box, with their opacities.
		tiles.back();
		assertEquals("1,2", at(player));
		assertEquals(255, player.getOpacity());
		assertEquals("2,2", at(box));
		assertEquals(128, box.getOpacity());
	}

	@Test
	public void aWideMapIsTurnedUprightAndScaledToFit() {
		Game game = Game.home().play("1", "1");
		// Built but never added to the scene; only its indexes and scale are read.
		TileLayer wide = new TileLayer(0, 1, new Level0_0().STAGE_DATA[1], (ScenePlay) game.screen());
		assertEquals("2,5", at(wide.getPlayer()));
		assertNotNull(boxAt(wide, "2,3"));
		assertEquals(0.96f, wide.getScale(), 1e-4);
	}

	@Test
	public void clearingTheLastStageShowsGameOverWithoutNext() {
		Game game = Game.home().play("1", "1");
		// Added on top of the running stage, so the clear is reported through the same screen.
		TileLayer last = new TileLayer(0, 1, new Level0_0().STAGE_DATA[0], (ScenePlay) game.screen());
		game.screen().addChild(last);
		last.move(JoystickLayer.RIGHT);
		game.run(0.3);
		assertNotNull(game.labelled(CCBitmapFontAtlas.class, "Game Over"));
		assertNull(game.labelled(CCMenuItem.class, "next"));
		assertNotNull(game.labelled(CCMenuItem.class, "retry"));
	}
}
