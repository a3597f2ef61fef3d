// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
// Scene changes are not animated.
package org.mt4j.sceneManagement.transition;

import org.mt4j.MTApplication;

public class FadeTransition {
	public FadeTransition(MTApplication app, int millis) {
	}
}
