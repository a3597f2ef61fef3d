// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.util.font;

import org.mt4j.util.MTColor;

import processing.core.PFont;

public class IFont {
	public final PFont font;
	public MTColor fillColor = new MTColor(255, 255, 255);

	public IFont(PFont font) {
		this.font = font;
	}

	public void setFillColor(MTColor color) {
		fillColor = color;
	}
}
