// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.util;

public class MTColor {
	public float r, g, b, a;

	public MTColor(float r, float g, float b) {
		this(r, g, b, 255);
	}

	public MTColor(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
