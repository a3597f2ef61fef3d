// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.input.inputProcessors;

public interface IGestureEventListener {
	boolean processGestureEvent(MTGestureEvent ge);
}
