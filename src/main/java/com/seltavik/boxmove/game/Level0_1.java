/*
 * Two maps for mode 0, each ringed by 0 cells and with equal-length rows; each holds one 4 (the
 * player) and as many 3s (boxes) as 2s (goals).
 */
package com.seltavik.boxmove.game;

/**
 * Stages 4 and 5 of mode "0" as [stage][row][column] cell codes (see TileLayer).
 */
public class Level0_1 {
	public int[][][] STAGE_DATA = {
		{
			{ 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 2, 1, 1, 0, 1, 0 },
			{ 0, 1, 3, 1, 1, 1, 0 },
			{ 0, 1, 1, 0, 3, 1, 0 },
			{ 0, 4, 1, 1, 2, 1, 0 },
			{ 0, 0, 0, 0, 0, 0, 0 }
		},
		{
			{ 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 1, 1, 2, 1, 1, 1, 0 },
			{ 0, 1, 3, 3, 0, 1, 1, 0 },
			{ 0, 1, 1, 2, 1, 1, 4, 0 },
			{ 0, 1, 1, 0, 1, 1, 1, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0 }
		}
	};
}
