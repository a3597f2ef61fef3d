// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
// A plain panel in place of the on-screen keyboard: while it is shown, the real keyboard's
// letters, digits and '-' go to its text areas, and Backspace deletes one.
package org.mt4j.components.visibleComponents.widgets.keyboard;

import java.util.ArrayList;
import java.util.List;

import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.widgets.MTTextArea;

import processing.core.PApplet;
import processing.event.KeyEvent;

public class MTKeyboard extends MTRectangle {
	private final List<MTTextArea> targets = new ArrayList<>();
	private int drawnAt = -2;

	public MTKeyboard(PApplet app) {
		super(app, 700, 250);
		app.registerMethod("keyEvent", this);
	}

	public void snapToKeyboard(MTTextArea text) {
		addChild(text);
	}

	public void addTextInputListener(MTTextArea text) {
		targets.add(text);
	}

	public void keyEvent(KeyEvent e) {
		char c = e.getKey();
		if (e.getAction() != KeyEvent.PRESS || drawnAt < applet.frameCount - 1)
			return;
		for (MTTextArea t : targets) {
			String s = t.getText();
			if (c == PApplet.BACKSPACE && !s.isEmpty())
				t.setText(s.substring(0, s.length() - 1));
			else if (Character.isLetterOrDigit(c) || c == '-')
				t.setText(s + c);
		}
	}

	// Drawn only while it, its parents and its scene are shown
	@Override
	protected void drawComponent(PApplet g) {
		super.drawComponent(g);
		drawnAt = g.frameCount;
	}
}
