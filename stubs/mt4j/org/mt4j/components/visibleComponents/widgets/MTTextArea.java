// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.components.visibleComponents.widgets;

import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.util.font.IFont;

import processing.core.PApplet;

public class MTTextArea extends MTRectangle {
	private static final float PAD = 8;
	private final IFont font;
	private final boolean fitText;
	private String text = "";

	// Sized to its text
	public MTTextArea(PApplet app, IFont font) {
		super(app, 0, 0);
		this.font = font;
		fitText = true;
		setText("");
	}

	public MTTextArea(PApplet app, float x, float y, float width, float height, IFont font) {
		super(app, width, height);
		this.font = font;
		fitText = false;
		this.x = x;
		this.y = y;
	}

	public void setText(String text) {
		this.text = text;
		if (fitText) {
			applet.textFont(font.font);
			setSizeLocal(applet.textWidth(text) + 2 * PAD, applet.textAscent() + applet.textDescent() + 2 * PAD);
		}
	}

	public String getText() {
		return text;
	}

	/**
	 * Empty in this stub; in MT4j it makes the text area ignore a font set through CSS styling.
	 */
	public void setIgnoreCSSFont(boolean ignore) {
	}

	@Override
	protected void drawComponent(PApplet g) {
		super.drawComponent(g);
		g.textFont(font.font);
		g.fill(font.fillColor.r, font.fillColor.g, font.fillColor.b, font.fillColor.a);
		g.textAlign(PApplet.LEFT, PApplet.TOP);
		g.text(text, PAD, PAD);
	}
}
