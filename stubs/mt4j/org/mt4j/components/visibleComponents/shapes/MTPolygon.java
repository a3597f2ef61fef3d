// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.components.visibleComponents.shapes;

import org.mt4j.components.MTComponent;
import org.mt4j.util.math.Vertex;

import processing.core.PApplet;

public class MTPolygon extends MTComponent {
	private final Vertex[] vertices;

	public MTPolygon(PApplet app, Vertex[] vertices) {
		super(app, 0, 0);
		this.vertices = vertices;
	}

	@Override
	protected void drawComponent(PApplet g) {
		super.drawComponent(g);
		g.beginShape();
		for (Vertex v : vertices)
			g.vertex(v.x, v.y);
		g.endShape(PApplet.CLOSE);
	}
}
