/*
 * Loads the "starter" and "marathon" level files through the app context and checks stage counts,
 * row counts and whole rows of parsed cell codes.
 */
package com.seltavik.boxmove.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.seltavik.boxmove.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelParserTest {
	@Test
	public void readsEachCharacterPadsShortRowsAndCountsTheStages() {
		// LevelParser reads through this static context, so it must be set before the parser is
		// built.
		MainActivity.CONTEXT = RuntimeEnvironment.getApplication();
		LevelParser parser = new LevelParser();
		assertEquals(3, parser.getStageCount("starter"));
		assertEquals(26, parser.getStageCount("marathon"));

		int[][] first = parser.getStageData("starter", 0);
		assertEquals(5, first.length);
		// Rows are compared whole, so any change to how short rows are padded, in length or value,
		// fails here.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 1, 1 }, first[0]);
		assertArrayEquals(new int[] { 0, 4, 1, 3, 2, 0, 1 }, first[2]);
		assertArrayEquals(new int[] { 0, 1, 2, 1, 5, 1, 2, 0 }, parser.getStageData("marathon", 2)[3]);

		int[][] last = parser.getStageData("marathon", 25);
		assertEquals(7, last.length);
		// The final stage of "marathon" has 7 rows; its last row is 8 cells long, like row 3 of
		// stage 2.
		assertEquals(8, last[6].length);
		assertArrayEquals(new int[] { 0, 6, 1, 1, 0, 1, 1, 0 }, last[1]);
	}
}
