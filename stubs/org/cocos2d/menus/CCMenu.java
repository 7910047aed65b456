/*
 * Stand-in for the 2D engine's menu (org.cocos2d is served by no registry here): a layer at the
 * window's centre that lays out its items and selects and activates the one a touch goes down
 * and up on.
 */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
	private static final float PADDING = 5;
	private CCMenuItem selectedItem;

	private CCMenu(CCMenuItem... items) {
		CGSize s = CCDirector.sharedDirector().winSize();
		setPosition(s.width / 2, s.height / 2);
		setIsTouchEnabled(true);
		for (int i = 0; i < items.length; i++)
			addChild(items[i], i);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	public void alignItemsVertically() {
		alignItemsVertically(PADDING);
	}

	/** One column centred on the menu, from the top. */
	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode item : children)
			height += item.getBoundingBox().size.height + padding;
		float y = height / 2;
		for (CCNode item : children) {
			float h = item.getBoundingBox().size.height;
			item.setPosition(0, y - h / 2);
			y -= h + padding;
		}
	}

	public void alignItemsHorizontally() {
		alignItemsHorizontally(PADDING);
	}

	/** One row centred on the menu, from the left. */
	public void alignItemsHorizontally(float padding) {
		float width = -padding;
		for (CCNode item : children)
			width += item.getBoundingBox().size.width + padding;
		float x = -width / 2;
		for (CCNode item : children) {
			float w = item.getBoundingBox().size.width;
			item.setPosition(x + w / 2, 0);
			x += w + padding;
		}
	}

	/** Rows from the top holding the given numbers of items, each row spread over the window's width. */
	public void alignItemsInColumns(int... columns) {
		float width = CCDirector.sharedDirector().winSize().width, height = -PADDING;
		float[] rowHeights = new float[columns.length];
		int k = 0;
		for (int r = 0; r < columns.length; r++) {
			for (int c = 0; c < columns[r] && k < children.size(); c++, k++)
				rowHeights[r] = Math.max(rowHeights[r], children.get(k).getBoundingBox().size.height);
			height += rowHeights[r] + PADDING;
		}
		float y = height / 2;
		k = 0;
		for (int r = 0; r < columns.length; r++) {
			for (int c = 0; c < columns[r] && k < children.size(); c++, k++)
				children.get(k).setPosition(width * (c + 1) / (columns[r] + 1) - width / 2, y - rowHeights[r] / 2);
			y -= rowHeights[r] + PADDING;
		}
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint p = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
		for (CCNode node : children)
			if (node instanceof CCMenuItem && node.getVisible() && ((CCMenuItem) node).isEnabled
					&& CGRect.containsPoint(node.getBoundingBox(), p))
				return (CCMenuItem) node;
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selectedItem = itemForTouch(event);
		if (selectedItem != null)
			selectedItem.selected();
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CCMenuItem item = itemForTouch(event);
		if (item != selectedItem) {
			if (selectedItem != null)
				selectedItem.unselected();
			selectedItem = item;
			if (item != null)
				item.selected();
		}
		return item != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = selectedItem;
		selectedItem = null;
		if (item == null)
			return false;
		item.unselected();
		if (itemForTouch(event) == item)
			item.activate();
		return true;
	}
}
