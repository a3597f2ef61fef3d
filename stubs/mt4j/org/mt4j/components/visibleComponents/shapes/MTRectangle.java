// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.components.visibleComponents.shapes;

import org.mt4j.components.MTComponent;
import org.mt4j.components.TransformSpace;

import processing.core.PApplet;
import processing.core.PImage;

public class MTRectangle extends MTComponent {
	public enum PositionAnchor {
		CENTER, UPPER_LEFT
	}

	private PImage texture;

	public MTRectangle(PApplet app, float width, float height) {
		super(app, width, height);
	}

	public MTRectangle(PApplet app, PImage texture) {
		this(app, texture.width, texture.height);
		this.texture = texture;
	}

	public void setAnchor(PositionAnchor anchor) {
		anchorX = anchorY = anchor == PositionAnchor.CENTER ? 0.5f : 0;
	}

	public void setTexture(PImage texture) {
		this.texture = texture;
	}

	public void setSizeLocal(float width, float height) {
		this.width = width;
		this.height = height;
	}

	// Keeps the aspect
	public void setHeightXYGlobal(float h) {
		float f = h / getHeightXY(TransformSpace.GLOBAL);
		scaleX *= f;
		scaleY *= f;
	}

	@Override
	protected void drawComponent(PApplet g) {
		if (texture == null)
			super.drawComponent(g);
		else
			g.image(texture, 0, 0, width, height);
	}
}
