/*
 * Two maps for mode 1; in the first, the player's 4 stands under the box's 3, so one push up lands
 * the box on the 2.
 */
package com.seltavik.boxmove.game;

/**
 * Stages of mode "1" as [stage][row][column] cell codes (see TileLayer).
 */
public class Level1_0 {
	public int[][][] STAGE_DATA = {
		{
			{ 0, 0, 0, 0, 0 },
			{ 0, 1, 2, 1, 0 },
			{ 0, 1, 3, 1, 0 },
			{ 0, 1, 4, 1, 0 },
			{ 0, 0, 0, 0, 0 }
		},
		{
			{ 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 2, 1, 1, 1, 0, 0 },
			{ 0, 2, 3, 3, 1, 1, 0 },
			{ 0, 1, 1, 0, 4, 1, 0 },
			{ 0, 1, 1, 1, 1, 1, 0 },
			{ 0, 0, 0, 0, 0, 0, 0 }
		}
	};
}
