// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
// One window drawn through Processing; a mouse press and release make a tap, the wheel
// scrolls the list under the pointer.
package org.mt4j;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.mt4j.components.MTComponent;
import org.mt4j.components.visibleComponents.widgets.MTList;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;
import org.mt4j.sceneManagement.AbstractScene;
import org.mt4j.util.MT4jSettings;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

public abstract class MTApplication extends PApplet {
	public static String separator = "/";
	private AbstractScene current;
	private final Deque<AbstractScene> remembered = new ArrayDeque<>();
	private final List<Object> keyListeners = new ArrayList<>();
	private MTComponent pressed;

	// Opens the window of the class that calls it, which then starts up
	public static void initialize() {
		PApplet.main(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
	}

	public abstract void startUp();

	@Override
	public void settings() {
		size(MT4jSettings.getInstance().getWindowWidth(), MT4jSettings.getInstance().getWindowHeight());
	}

	@Override
	public void setup() {
		startUp();
	}

	@Override
	public void draw() {
		background(0);
		if (current != null)
			current.getCanvas().draw(this);
	}

	// The first scene added is shown
	public void addScene(AbstractScene scene) {
		if (current == null)
			changeScene(scene);
	}

	public void changeScene(AbstractScene scene) {
		if (current != null)
			current.onLeave();
		current = scene;
		scene.onEnter();
	}

	public void pushScene() {
		remembered.push(current);
	}

	public void popScene() {
		if (!remembered.isEmpty())
			changeScene(remembered.pop());
	}

	public void registerKeyEvent(Object listener) {
		keyListeners.add(listener);
	}

	public void unregisterKeyEvent(Object listener) {
		keyListeners.remove(listener);
	}

	// Each listener's keyEvent(java.awt.event.KeyEvent) gets the window's key events
	@Override
	protected void handleKeyEvent(KeyEvent event) {
		super.handleKeyEvent(event);
		for (Object o : new ArrayList<>(keyListeners)) {
			try {
				o.getClass().getMethod("keyEvent", java.awt.event.KeyEvent.class).invoke(o, event.getNative());
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private MTComponent pick(boolean tap) {
		return current == null ? null : current.getCanvas().pick(mouseX, mouseY, tap);
	}

	@Override
	public void mousePressed() {
		pressed = pick(true);
		if (pressed != null)
			pressed.fireGestureEvent(new TapEvent(pressed, TapEvent.BUTTON_DOWN));
	}

	@Override
	public void mouseReleased() {
		MTComponent target = pressed;
		pressed = null;
		if (target != null)
			target.fireGestureEvent(new TapEvent(target, pick(true) == target ? TapEvent.BUTTON_CLICKED : TapEvent.BUTTON_UP));
	}

	@Override
	public void mouseWheel(MouseEvent event) {
		MTComponent c = pick(false);
		while (c != null && !(c instanceof MTList))
			c = c.getParent();
		if (c != null)
			((MTList) c).scroll(event.getCount() * 40);
	}
}
