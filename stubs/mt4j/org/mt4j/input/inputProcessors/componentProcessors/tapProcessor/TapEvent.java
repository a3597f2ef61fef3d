// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.input.inputProcessors.componentProcessors.tapProcessor;

import org.mt4j.components.interfaces.IMTComponent3D;
import org.mt4j.input.inputProcessors.MTGestureEvent;

public class TapEvent extends MTGestureEvent {
	public static final int BUTTON_DOWN = 1;
	public static final int BUTTON_UP = 2;// released away from the target
	public static final int BUTTON_CLICKED = 5;// released over the target
	private final int tapID;

	public TapEvent(IMTComponent3D target, int tapID) {
		super(target);
		this.tapID = tapID;
	}

	public int getTapID() {
		return tapID;
	}

	public boolean isTapped() {
		return tapID == BUTTON_CLICKED;
	}
}
