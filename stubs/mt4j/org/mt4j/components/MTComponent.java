// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
// The base of every component: a rectangle of width x height in its own space, placed in its
// parent's by a translation (x, y) and a scale, drawn through Processing.
package org.mt4j.components;

import java.util.ArrayList;
import java.util.List;

import org.mt4j.components.interfaces.IMTComponent3D;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;

import processing.core.PApplet;

public class MTComponent implements IMTComponent3D {
	protected PApplet applet;
	private MTComponent parent;
	protected final List<MTComponent> children = new ArrayList<>();
	private final List<IGestureEventListener> listeners = new ArrayList<>();
	private boolean visible = true, tappable, noFill, noStroke;
	protected boolean composite;// takes its children's input
	private MTColor fill = new MTColor(255, 255, 255);
	public float x, y, width, height, scaleX = 1, scaleY = 1;
	protected float anchorX = 0.5f, anchorY = 0.5f;// fractions of the size

	public MTComponent(PApplet app, float width, float height) {
		this.applet = app;
		this.width = width;
		this.height = height;
	}

	public void addChild(MTComponent child) {
		if (child.parent != null)
			child.parent.children.remove(child);
		child.parent = this;
		children.add(child);
	}

	public MTComponent getParent() {
		return parent;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setComposite(boolean composite) {
		this.composite = composite;
	}

	public void setFillColor(MTColor fill) {
		this.fill = fill;
	}

	public void setNoFill(boolean noFill) {
		this.noFill = noFill;
	}

	public void setNoStroke(boolean noStroke) {
		this.noStroke = noStroke;
	}

	public void unregisterAllInputProcessors() {
		tappable = false;
	}

	/**
	 * Only marks the component as tappable and ignores the processor; in MT4j the registered
	 * processor itself turns input into gesture events.
	 */
	public void registerInputProcessor(TapProcessor processor) {
		tappable = true;
	}

	/**
	 * The processor class is ignored, so this listener gets every gesture event fired on the
	 * component, while MT4j gives it only the events from that processor.
	 */
	public void addGestureListener(Class<?> processor, IGestureEventListener listener) {
		listeners.add(listener);
	}

	public void fireGestureEvent(MTGestureEvent event) {
		for (IGestureEventListener l : listeners)
			l.processGestureEvent(event);
	}

	public void setPositionGlobal(Vector3D pos) {
		setPositionRelativeToParent(parent == null ? pos : parent.globalToLocal(pos));
	}

	public void setPositionRelativeToParent(float x, float y, float z) {
		setPositionRelativeToParent(new Vector3D(x, y, z));
	}

	// Puts the anchor point at pos
	public void setPositionRelativeToParent(Vector3D pos) {
		x = pos.x - scaleX * anchorX * width;
		y = pos.y - scaleY * anchorY * height;
	}

	Vector3D globalToLocal(Vector3D pos) {
		Vector3D p = parent == null ? pos : parent.globalToLocal(pos);
		return new Vector3D((p.x - x) / scaleX, (p.y - y) / scaleY);
	}

	public float getWidthXY(TransformSpace space) {
		return space == TransformSpace.LOCAL ? width : width * globalScale(true);
	}

	public float getHeightXY(TransformSpace space) {
		return space == TransformSpace.LOCAL ? height : height * globalScale(false);
	}

	private float globalScale(boolean xAxis) {
		return (xAxis ? scaleX : scaleY) * (parent == null ? 1 : parent.globalScale(xAxis));
	}

	// Scales about a point in the parent's space
	public void scale(float sx, float sy, float sz, Vector3D center) {
		x = center.x + sx * (x - center.x);
		y = center.y + sy * (y - center.y);
		scaleX *= sx;
		scaleY *= sy;
	}

	public void scale(float sx, float sy, float sz, Vector3D center, TransformSpace space) {
		if (space == TransformSpace.LOCAL)
			center = new Vector3D(x + scaleX * center.x, y + scaleY * center.y);
		scale(sx, sy, sz, center);
	}

	public void draw(PApplet g) {
		if (!visible)
			return;
		g.pushMatrix();
		g.translate(x, y);
		g.scale(scaleX, scaleY);
		drawComponent(g);
		for (MTComponent c : children)
			c.draw(g);
		g.popMatrix();
	}

	/**
	 * Draws a filled, white-stroked rectangle for every component, whereas MT4j's plain
	 * MTComponent draws nothing itself and leaves drawing to its shape subclasses.
	 */
	protected void drawComponent(PApplet g) {
		if (noFill)
			g.noFill();
		else
			g.fill(fill.r, fill.g, fill.b, fill.a);
		if (noStroke)
			g.noStroke();
		else
			g.stroke(255);
		g.rect(0, 0, width, height);
	}

	// The topmost visible component at (px, py) in the parent's space; with tap, only one that
	// takes taps
	public MTComponent pick(float px, float py, boolean tap) {
		if (!visible)
			return null;
		float lx = (px - x) / scaleX, ly = (py - y) / scaleY;
		for (int i = children.size() - 1; i >= 0 && !composite; i--) {
			MTComponent hit = children.get(i).pick(lx, ly, tap);
			if (hit != null)
				return hit;
		}
		return (tappable || !tap) && lx >= 0 && ly >= 0 && lx <= width && ly <= height ? this : null;
	}
}
