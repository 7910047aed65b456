/*
 * Stand-in for the 2D engine's node (org.cocos2d is served by no registry here): a tree of
 * children with z order and tags, a transform (position, anchor, size, scale, rotation),
 * visibility, actions and named schedules. It draws nothing; CCDirector ticks it.
 */
package org.cocos2d.nodes;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CCNode {
	protected final ArrayList<CCNode> children = new ArrayList<CCNode>();
	protected CCNode parent;
	/** Layers, scenes and menus are placed by their lower-left corner, other nodes by the anchor. */
	protected boolean isRelativeAnchorPoint = true;
	private int zOrder, tag = -1;
	private float x, y, anchorX, anchorY, scaleX = 1, scaleY = 1, rotation;
	private CGSize contentSize = new CGSize(0, 0);
	private boolean visible = true;
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	/** selector name to {interval, time since the last call} */
	private final LinkedHashMap<String, float[]> schedules = new LinkedHashMap<String, float[]>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		child.parent = this;
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
	}

	public CCNode getChild(int tag) {
		for (CCNode child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup)
				child.cleanup();
		}
	}

	public void removeChild(int tag, boolean cleanup) {
		CCNode child = getChild(tag);
		if (child != null)
			removeChild(child, cleanup);
	}

	public void cleanup() {
		actions.clear();
		schedules.clear();
		for (CCNode child : children)
			child.cleanup();
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setContentSize(CGSize size) {
		contentSize = new CGSize(size.width, size.height);
	}

	public CGSize getContentSize() {
		return new CGSize(contentSize.width, contentSize.height);
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	/** The horizontal scale, as the engine gives it. */
	public float getScale() {
		return scaleX;
	}

	public void setScaleY(float sy) {
		scaleY = sy;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	/** The node's content rectangle in its parent's coordinates (the box around it when turned). */
	public CGRect getBoundingBox() {
		float[] c = { 0, 0, contentSize.width, 0, 0, contentSize.height, contentSize.width, contentSize.height };
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < c.length; i += 2) {
			CGPoint p = toParent(CGPoint.ccp(c[i], c[i + 1]));
			minX = Math.min(minX, p.x);
			minY = Math.min(minY, p.y);
			maxX = Math.max(maxX, p.x);
			maxY = Math.max(maxY, p.y);
		}
		return new CGRect(minX, minY, maxX - minX, maxY - minY);
	}

	/** Maps a point of this node's space to its parent's; rotation is clockwise in degrees. */
	public CGPoint toParent(CGPoint p) {
		float ax = anchorX * contentSize.width, ay = anchorY * contentSize.height;
		double r = Math.toRadians(rotation);
		float px = (p.x - ax) * scaleX, py = (p.y - ay) * scaleY;
		float ox = isRelativeAnchorPoint ? 0 : ax, oy = isRelativeAnchorPoint ? 0 : ay;
		return CGPoint.ccp((float) (px * Math.cos(r) + py * Math.sin(r)) + x + ox,
				(float) (-px * Math.sin(r) + py * Math.cos(r)) + y + oy);
	}

	/** Maps a point of this node's space to the scene (world) space. */
	public CGPoint convertToWorldSpace(CGPoint local) {
		CGPoint p = toParent(local);
		return parent == null ? p : parent.convertToWorldSpace(p);
	}

	/** Maps a point of the scene (world) space to this node's space. */
	public CGPoint convertToNodeSpace(CGPoint world) {
		CGPoint p = parent == null ? world : parent.convertToNodeSpace(world);
		float ax = anchorX * contentSize.width, ay = anchorY * contentSize.height;
		double r = Math.toRadians(rotation);
		float px = p.x - x - (isRelativeAnchorPoint ? 0 : ax), py = p.y - y - (isRelativeAnchorPoint ? 0 : ay);
		return CGPoint.ccp((float) (px * Math.cos(r) - py * Math.sin(r)) / scaleX + ax,
				(float) (px * Math.sin(r) + py * Math.cos(r)) / scaleY + ay);
	}

	public CCAction runAction(CCAction action) {
		actions.add(action);
		action.start(this);
		return action;
	}

	/** Calls the named method with the elapsed time every interval seconds until unschedule. */
	public void schedule(String selector, float interval) {
		schedules.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		schedules.remove(selector);
	}

	/** Advances this node's actions and schedules by dt seconds; CCDirector calls it each frame. */
	public void tick(float dt) {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (!actions.contains(action))
				continue;
			action.step(dt);
			// A finished action is only removed here; the engine's action manager also calls its
			// stop.
			if (action.isDone())
				actions.remove(action);
		}
		for (String selector : new ArrayList<String>(schedules.keySet())) {
			float[] s = schedules.get(selector);
			if (s == null)
				continue;
			s[1] += dt;
			if (s[1] >= s[0]) {
				float elapsed = s[1];
				s[1] = 0;
				perform(this, selector, elapsed);
			}
		}
	}

	/** Calls target's public method of that name that takes args.length arguments. */
	public static void perform(Object target, String selector, Object... args) {
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(selector) && m.getParameterTypes().length == args.length) {
				try {
					m.invoke(target, args);
					return;
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException)
						throw (RuntimeException) e.getCause();
					if (e.getCause() instanceof Error)
						throw (Error) e.getCause();
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new IllegalArgumentException("no method " + selector + " on " + target.getClass().getName());
	}
}
