// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
// Registering one makes a component take taps; the application sends them.
package org.mt4j.input.inputProcessors.componentProcessors.tapProcessor;

import processing.core.PApplet;

public class TapProcessor {
	public TapProcessor(PApplet app) {
	}

	// A tap already goes to the topmost tappable component under it, so nothing is left to bubble
	public void setBubbledEventsEnabled(boolean enabled) {
	}
}
