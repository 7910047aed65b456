/* Stand-in for the 2D engine's image menu item (org.cocos2d is served by no registry here): shows the image of its state. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemSprite extends CCMenuItem {
	private final CCNode normalImage, selectedImage, disabledImage;

	protected CCMenuItemSprite(CCNode normal, CCNode selected, CCNode disabled, Object target, String selector) {
		super(target, selector);
		normalImage = normal;
		selectedImage = selected;
		disabledImage = disabled;
		for (CCNode image : new CCNode[] { normal, selected, disabled }) {
			if (image != null) {
				image.setAnchorPoint(0, 0);
				addChild(image);
			}
		}
		setContentSize(normal.getContentSize());
		showState();
	}

	private void showState() {
		CCNode shown = !isEnabled && disabledImage != null ? disabledImage
				: isSelected && selectedImage != null ? selectedImage : normalImage;
		for (CCNode image : new CCNode[] { normalImage, selectedImage, disabledImage })
			if (image != null)
				image.setVisible(image == shown);
	}

	@Override
	public void selected() {
		super.selected();
		showState();
	}

	@Override
	public void unselected() {
		super.unselected();
		showState();
	}

	@Override
	public void setIsEnabled(boolean enabled) {
		super.setIsEnabled(enabled);
		showState();
	}
}
