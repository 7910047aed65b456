/*
 * Reads level text files from the assets' level folder and turns one blank-line-separated block
 * into a grid of ints, one cell per character. '#' becomes 0, '.' 2, '$' 3, '@' 4, '*' 5 and '+'
 * 6, while spaces and any other character become 1. Short rows are padded with 1 to the width of
 * the longest row, so the grid is always rectangular.
 */
package com.seltavik.boxmove.game;

import android.content.res.AssetManager;
import android.util.Log;

import com.seltavik.boxmove.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class LevelParser {
	public LevelParser() {
	}

	private String rTrim(String value) {
		// Strips only trailing whitespace, including '\r'. For example, "#  \r" becomes "#".
		return value.replaceAll("\\s+$", "");
	}

	public int getStageCount(String fileName) {
		// Counts blocks separated by a blank line, the same split getStageData indexes into.
		return getText(fileName).split("\n\n").length;
	}

	public int[][] getStageData(String stageFile, int stageIndex) {
		String readString = getText(stageFile);
		if (readString != null) {
			// stages are separated by blank lines; anything after ';' is ignored
			String[] stageArray = rTrim(readString.split("\n\n")[stageIndex].split(";")[0]).split("\n");
			int height = stageArray.length;
			// Width comes from the longest trimmed row. For rows "#####" and "#@ #", height is 2,
			// width is 5, and the second row's last cell stays 1.
			int width = 0;

			for (String s : stageArray) {
				int strLength = rTrim(s).length();
				if (width < strLength) {
					width = strLength;
				}
			}

			int[][] DATA = new int[height][width];
			for (int j = 0; j < height; j++) {
				// One element per character. An empty row splits into one empty element and so
				// yields no cells.
				String[] s2 = rTrim(stageArray[j]).split("");
				// Prefilling with 1 makes the padding and every unmatched character come out as 1.
				for (int z = 0; z < width; z++) {
					DATA[j][z] = 1;
				}
				for (int i = 0; i < s2.length; i++) {
					String c = s2[i];
					switch (c) {
					case "#":
						DATA[j][i] = 0;
						break;
					case ".":
						DATA[j][i] = 2;
						break;
					case "$":
						DATA[j][i] = 3;
						break;
					case "@":
						DATA[j][i] = 4;
						break;
					case "*":
						DATA[j][i] = 5;
						break;
					case "+":
						DATA[j][i] = 6;
						break;
					default:
						break;
					}
				}
			}
			return DATA;
		} else {
			// Reached only when getText returns null, that is, when the asset couldn't be opened
			// or read.
			return null;
		}
	}

	private String getText(String stageFile) {
		AssetManager am = MainActivity.CONTEXT.getAssets();
		// There is a single read into a 20480-byte buffer. Anything longer is cut off; only the
		// bytes read become text.
		byte[] readBytes = new byte[20480];
		String settext = "";
		InputStream input = null;
		try {
			// The name is given without the folder or the ".txt" ending.
			input = am.open("level/" + stageFile + ".txt");
			int length = input.read(readBytes);
			if (length > 0)
				settext = new String(readBytes, 0, length);
			input.close();
			return settext;
		} catch (Exception e) {
			e.printStackTrace();
			if (input != null)
				try {
					input.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
		}
		// Null is the error signal that getStageData checks for.
		return null;
	}

	public String[] getFileList() {
		String[] fileNames;
		AssetManager asset = MainActivity.CONTEXT.getAssets();
		try {
			fileNames = asset.list("level");
			String[] output = new String[fileNames.length];
			for (int i = 0; i < fileNames.length; i++) {
				// Cuts at the first dot, so "stage.a.txt" gives "stage". The names then fit
				// getText, which adds ".txt" back.
				output[i] = fileNames[i].split("\\.")[0];
			}
			return output;
		} catch (IOException e) {
			Log.i("DEBUG0", e.toString());
			e.printStackTrace();
		}
		return null;
	}
}
