// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.components.visibleComponents.widgets;

import org.mt4j.components.visibleComponents.shapes.MTRectangle;

import processing.core.PApplet;

public class MTListCell extends MTRectangle {
	public MTListCell(PApplet app, float width, float height) {
		super(app, width, height);
		composite = true;
	}
}
