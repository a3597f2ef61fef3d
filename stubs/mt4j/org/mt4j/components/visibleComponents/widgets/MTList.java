// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
// Cells stacked top-down, scrolled by the wheel and clipped to the list's height.
package org.mt4j.components.visibleComponents.widgets;

import org.mt4j.components.MTComponent;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;

import processing.core.PApplet;

public class MTList extends MTRectangle {
	private final float gap;
	private float scrolled;

	public MTList(PApplet app, float width, float height) {
		this(app, 0, 0, width, height, 0);
	}

	public MTList(PApplet app, float x, float y, float width, float height, float gap) {
		super(app, width, height);
		this.x = x;
		this.y = y;
		this.gap = gap;
	}

	public void addListElement(MTListCell cell) {
		addChild(cell);
		scroll(0);
	}

	public void scroll(float by) {
		float top = 0;
		for (MTComponent c : children)
			top += c.height * c.scaleY + gap;
		scrolled = Math.max(0, Math.min(scrolled + by, top - gap - height));
		top = -scrolled;
		for (MTComponent c : children) {
			c.x = 0;
			c.y = top;
			top += c.height * c.scaleY + gap;
		}
	}

	@Override
	public void draw(PApplet g) {
		super.draw(g);
		g.noClip();
	}

	@Override
	protected void drawComponent(PApplet g) {
		super.drawComponent(g);
		g.clip(-g.width, 0, width + 2 * g.width, height);
	}

	@Override
	public MTComponent pick(float px, float py, boolean tap) {
		float ly = (py - y) / scaleY;
		return ly < 0 || ly > height ? null : super.pick(px, py, tap);
	}
}
