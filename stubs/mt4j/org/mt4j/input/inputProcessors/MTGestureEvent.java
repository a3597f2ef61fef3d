// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.input.inputProcessors;

import org.mt4j.components.interfaces.IMTComponent3D;

public class MTGestureEvent {
	private final IMTComponent3D target;

	public MTGestureEvent(IMTComponent3D target) {
		this.target = target;
	}

	public IMTComponent3D getCurrentTarget() {
		return target;
	}
}
