/*
 * Stand-in for the 2D engine's bitmap-font label (org.cocos2d is served by no registry here): it
 * opens the named font in the assets and sizes itself by its text with a fixed character width
 * and line height, since nothing is drawn.
 */
package org.cocos2d.opengl;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

import java.io.IOException;
import java.io.InputStream;

public class CCBitmapFontAtlas extends CCSprite {
	private static final float CHAR_WIDTH = 20, LINE_HEIGHT = 40;
	private String text;

	private CCBitmapFontAtlas(String text, String fntFile) {
		try (InputStream in = CCDirector.sharedDirector().openAsset(fntFile)) {
			// Reads one byte only and parses no glyph metrics, unlike the engine's label, which
			// lays text out from the font file.
			in.read();
		} catch (IOException e) {
			throw new IllegalArgumentException("unreadable " + fntFile, e);
		}
		setString(text);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String text, String fntFile) {
		return new CCBitmapFontAtlas(text, fntFile);
	}

	public void setString(String text) {
		this.text = text;
		String[] lines = text.split("\n", -1);
		int longest = 0;
		for (String line : lines)
			longest = Math.max(longest, line.length());
		setContentSize(new CGSize(longest * CHAR_WIDTH, lines.length * LINE_HEIGHT));
	}

	public String getString() {
		return text;
	}
}
