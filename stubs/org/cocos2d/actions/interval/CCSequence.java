/* Stand-in for the 2D engine's sequence (org.cocos2d is served by no registry here): runs its parts in turn. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] actions;
	private int index;

	private CCSequence(CCFiniteTimeAction... actions) {
		super(0);
		this.actions = actions;
		for (CCFiniteTimeAction action : actions)
			duration += action.getDuration();
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		index = 0;
		actions[0].start(target);
	}

	@Override
	public void step(float dt) {
		while (index < actions.length) {
			actions[index].step(dt);
			if (!actions[index].isDone())
				return;
			// Time left over when a part ends is not passed on here; the engine instead splits the
			// sequence's own elapsed time between its parts.
			dt = 0;
			if (++index < actions.length)
				actions[index].start(target);
		}
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}

	@Override
	protected void update(float t) {
	}
}
