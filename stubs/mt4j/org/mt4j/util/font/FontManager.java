// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.util.font;

import processing.core.PApplet;

public class FontManager {
	private static final FontManager instance = new FontManager();

	public static FontManager getInstance() {
		return instance;
	}

	// Processing falls back to its default face for a name the machine lacks
	public IFont createFont(PApplet app, String name, int size, boolean antiAliased) {
		return new IFont(app.createFont(name, size, antiAliased));
	}
}
