// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.sceneManagement;

import org.mt4j.MTApplication;
import org.mt4j.components.MTComponent;
import org.mt4j.sceneManagement.transition.FadeTransition;

public abstract class AbstractScene {
	private final MTComponent canvas;

	public AbstractScene(MTApplication app, String name) {
		canvas = new MTComponent(app, 0, 0);
		canvas.setNoFill(true);
		canvas.setNoStroke(true);
	}

	public MTComponent getCanvas() {
		return canvas;
	}

	public void setTransition(FadeTransition transition) {
	}

	public void onEnter() {
	}

	public void onLeave() {
	}
}
