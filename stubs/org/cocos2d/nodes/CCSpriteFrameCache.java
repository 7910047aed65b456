/*
 * Stand-in for the 2D engine's sprite frame cache (org.cocos2d is served by no registry here):
 * reads the frame names and rects of a plist in the assets.
 */
package org.cocos2d.nodes;

import org.cocos2d.types.CGRect;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CCSpriteFrameCache {
	/**
	 * Reads only frames whose dict starts with a frame string of whole numbers; the offsets,
	 * rotation and other plist layouts that the engine reads are skipped.
	 */
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}</string>");
	private static CCSpriteFrameCache cache;
	private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		if (cache == null)
			cache = new CCSpriteFrameCache();
		return cache;
	}

	public void addSpriteFrames(String plist) {
		String text;
		try (InputStream in = CCDirector.sharedDirector().openAsset(plist)) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalArgumentException("unreadable " + plist, e);
		}
		Matcher m = FRAME.matcher(text);
		while (m.find())
			frames.put(m.group(1), new CCSpriteFrame(new CGRect(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)),
					Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)))));
	}

	public static CCSpriteFrame spriteFrameByName(String name) {
		CCSpriteFrame frame = sharedSpriteFrameCache().frames.get(name);
		if (frame == null)
			throw new IllegalArgumentException("no sprite frame " + name);
		return frame;
	}
}
