/* Stand-in for the 2D engine's texture (org.cocos2d is served by no registry here): an image in the assets and its size. */
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

import java.io.IOException;
import java.io.InputStream;

public class CCTexture2D {
	private final CGSize size;

	public CCTexture2D(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().openAsset(file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("unreadable " + file, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0)
			throw new IllegalArgumentException("not an image: " + file);
		size = new CGSize(options.outWidth, options.outHeight);
	}

	public CGSize getContentSize() {
		return size;
	}

	/** Nearest-neighbour sampling; nothing is drawn, so there is nothing to set. */
	public void setAliasTexParameters() {
	}
}
