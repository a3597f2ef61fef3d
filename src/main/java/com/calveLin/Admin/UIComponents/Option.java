/*
 * A 900 by 120 settings row shows a label at its left and edits one setting in one of two modes.
 * In NUMBER mode, a plus and a minus button step the public value by a fixed amount, clamp it to a
 * range and rewrite the text between them. In IMAGE mode, a thumbnail at the right edge opens a
 * file chooser and swaps both its texture and the stored path. Each constructor builds its own
 * children, then calls init, which needs name and nameField already set. The optional reboot flag
 * adds a small caption under the label.
 */
package com.calveLin.Admin.UIComponents;

import com.calveLin.Admin.Utilities;

import java.io.File;

import javax.swing.JFileChooser;

import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.widgets.MTListCell;
import org.mt4j.components.visibleComponents.widgets.MTTextArea;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;

import processing.core.PApplet;

public class Option extends MTListCell {

	public enum OptionType {
		IMAGE, NUMBER
	}

	/**
	 * Stays NUMBER unless the image constructor runs, which switches it to IMAGE.
	 */
	OptionType type = OptionType.NUMBER;
	MTRectangle plus;
	MTRectangle minus;
	MTRectangle img;
	String name;
	String imagePath;
	MTTextArea nameField;
	MTTextArea valueField;
	float max;
	float min;
	float orig;
	float step;
	/**
	 * Starts at orig without a range check; each tap enforces only the bound it moves toward, so
	 * plus clamps to max and minus clamps to min.
	 */
	public float value;

	public Option(PApplet app, String name, float max, float min, final float orig,
			final float step) {
		super(app, 900, 120);
		nameField = new MTTextArea(app, Utilities.getFont());
		this.name = name;
		value = orig;
		plus = new MTRectangle(app, app.loadImage(Utilities.dataPath()
				+ "plusBtnDown.png"));
		plus.unregisterAllInputProcessors();
		plus.setNoStroke(true);
		// Plus sits left of the value text and minus near the right edge at 840; both are centred
		// vertically in the 120-high cell.
		plus.setPositionGlobal(new Vector3D(425, 120 / 2));
		TapProcessor tp = new TapProcessor(app);
		tp.setBubbledEventsEnabled(true);
		plus.registerInputProcessor(tp);

		// The listeners read valueField only when a tap arrives, after the constructor has
		// assigned it below, so building the buttons first is fine.
		plus.addGestureListener(TapProcessor.class, new IGestureEventListener() {
			@Override
			public boolean processGestureEvent(MTGestureEvent ge) {
				TapEvent te = (TapEvent) ge;
				switch (te.getTapID()) {
				case TapEvent.BUTTON_CLICKED:
					// Example: value 9.5, step 1 and max 10 give 10.5, which is clamped back to 10
					// and shown as "10.0".
					value += step;
					if (value > max)
						value = max;
					valueField.setText(Float.toString(value));
					break;
				}
				return false;
			}
		});

		minus = new MTRectangle(app, app.loadImage(Utilities.dataPath()
				+ "minusBtnUp.png"));
		minus.unregisterAllInputProcessors();
		minus.setNoStroke(true);
		minus.setPositionGlobal(new Vector3D(840, 120 / 2));
		minus.registerInputProcessor(new TapProcessor(app));

		minus.addGestureListener(TapProcessor.class, new IGestureEventListener() {
			@Override
			public boolean processGestureEvent(MTGestureEvent ge) {
				TapEvent te = (TapEvent) ge;
				switch (te.getTapID()) {
				case TapEvent.BUTTON_CLICKED:
					// Mirror of plus: value 0.5, step 1 and min 0 give -0.5, which is clamped to
					// 0.
					value -= step;
					if (value < min)
						value = min;
					valueField.setText(Float.toString(value));
					break;
				}
				return false;
			}
		});

		valueField = new MTTextArea(app, Utilities.getFont());
		valueField.setFillColor(new MTColor(0, 0, 0, 0));
		valueField.setNoStroke(true);
		valueField.setText(Float.toString(orig));
		valueField.unregisterAllInputProcessors();
		// Placed at x 615 so the number sits between the two buttons.
		valueField.setPositionGlobal(new Vector3D(625 - 10, 60));

		addChild(plus);
		addChild(minus);
		addChild(valueField);

		// init adds the name label last, centred vertically using this cell's height of 120.
		init();
	}

	public Option(PApplet app, String name, float max, float min, final float orig,
			final float step, boolean reboot) {
		this(app, name, max, min, orig, step);
		
		if (reboot) {
			final MTTextArea cap = new MTTextArea(app, Utilities.getFont2(app));
			cap.unregisterAllInputProcessors();	
			cap.setFillColor(new MTColor(0, 0, 0, 0));
			cap.setNoStroke(true);
			cap.setText("(requires save & restart)");
			cap.setFillColor(new MTColor(0, 0, 0, 0));
			// The caption's centre sits half its height above y 110, so its bottom edge lands at
			// 110, 10 above the cell's bottom.
			cap.setPositionRelativeToParent(new Vector3D(100, 110-cap.getHeightXY(TransformSpace.GLOBAL)/2));
			this.addChild(cap);
		}
	}

	public Option(final PApplet app, String name, String directory, String image, boolean reboot) {
		this(app, name, directory, image);
		
		if (reboot) {
			final MTTextArea cap = new MTTextArea(app, Utilities.getFont2(app));
			cap.unregisterAllInputProcessors();	
			cap.setFillColor(new MTColor(0, 0, 0, 0));
			cap.setNoStroke(true);
			cap.setText("(requires save & restart)");
			cap.setPositionRelativeToParent(new Vector3D(100, 110-cap.getHeightXY(TransformSpace.GLOBAL)/2));
			this.addChild(cap);
		}
		
	}
	/**
	 * directory is joined to image by plain concatenation, so it must end with a separator; for
	 * example "data/" and "icon.png" give "data/icon.png".
	 */
	public Option(final PApplet app, String name, String directory, String image) {
		super(app, 900, 120);
		type = OptionType.IMAGE;
		imagePath = image;
		nameField = new MTTextArea(app, Utilities.getFont());
		// An absolute path or one containing ':' is loaded as given; any other value is
		// resolved against `directory`.
		if (!image.contains(":") && !new File(image).isAbsolute())
			img = new MTRectangle(app, Utilities.loadImage(app, directory + image));
		else
			img = new MTRectangle(app, Utilities.loadImage(app, image));
		img.setNoStroke(true);
		img.unregisterAllInputProcessors();
		// The height is fixed at 120 first so the width read next is the scaled one; a centre at
		// 900 minus half the width puts the right edge on the cell's right edge, so a width of 200
		// gives x 800.
		img.setHeightXYGlobal(120);
		img.setPositionRelativeToParent(new Vector3D(900 - img.getWidthXY(TransformSpace.GLOBAL) / 2, 60));

		img.registerInputProcessor(new TapProcessor(app));
		img.addGestureListener(TapProcessor.class, new IGestureEventListener() {
			@Override
			public boolean processGestureEvent(MTGestureEvent ge) {
				TapEvent te = (TapEvent) ge;
				switch (te.getTapID()) {
				case TapEvent.BUTTON_CLICKED:
					final JFileChooser choice = new JFileChooser();

					// showOpenDialog blocks this tap handler until the dialog closes; cancelling
					// leaves imagePath and the texture unchanged.
					int option = choice.showOpenDialog(null);
					if (option == JFileChooser.APPROVE_OPTION) {
						// The chosen file's path is stored as returned and is what getPath later
						// gives back.
						imagePath = choice.getSelectedFile().getPath();
						img.setTexture(Utilities.loadImage(app, imagePath));
					}
					break;
				}
				return false;
			}
		});

		addChild(img);
		this.name = name;
		init();
	}

	public String getName() {
		return name;
	}

	/**
	 * Same as reading the public value field; in IMAGE mode it stays 0 because no image
	 * constructor assigns it.
	 */
	public float getValue() {
		return value;
	}

	public String getPath() {
		return imagePath;
	}

	/**
	 * Called once at the end of every constructor chain; the cell and the label get transparent
	 * fills and no outlines, and the label takes no input.
	 */
	private void init() {
		setComposite(false);
		setFillColor(new MTColor(0, 0, 0, 0));
		setNoStroke(true);

		nameField.setFillColor(new MTColor(0, 0, 0, 0));
		nameField.unregisterAllInputProcessors();
		// x 20 keeps the label off the left edge; y is half the cell height, 60.
		nameField.setPositionRelativeToParent(new Vector3D(20,
				getHeightXY(TransformSpace.GLOBAL) / 2));
		nameField.setNoStroke(true);
		nameField.setText(name);
		addChild(nameField);
	}

}
