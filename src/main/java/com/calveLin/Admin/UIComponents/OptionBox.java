/*
 * A hidden 1284 by 732 panel, anchored at its upper-left corner, hosts a scrolling list of Option
 * rows and image message cells beside a close button and a fixed restart notice. Options added
 * through addOption are also indexed by name, so callers can read their values back with
 * getOption; cells added with AddMessage or addToList go only into the list. A triangle in the
 * panel colour sticks out of its left side.
 */
package com.calveLin.Admin.UIComponents;

import com.calveLin.Admin.Utilities;

import java.util.HashMap;

import org.mt4j.components.TransformSpace;
import org.mt4j.components.visibleComponents.shapes.MTPolygon;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.widgets.MTList;
import org.mt4j.components.visibleComponents.widgets.MTListCell;
import org.mt4j.components.visibleComponents.widgets.MTTextArea;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;
import org.mt4j.util.math.Vertex;

import processing.core.PApplet;

public class OptionBox extends MTRectangle {
	PApplet app;
	MTList optionsList;
	MTRectangle closeBtn;
	/**
	 * Keyed by Option name; a second option with the same name replaces the first here, while both
	 * stay in the list.
	 */
	HashMap<String, Option> values;

	public OptionBox(PApplet app, MTColor color) {
		super(app, 1284, 732);
		this.app = app;

		setFillColor(color);
		setNoStroke(true);
		// The panel starts hidden and takes no input itself; its owner must make it visible.
		unregisterAllInputProcessors();
		setVisible(false);
		setAnchor(PositionAnchor.UPPER_LEFT);
		
		values = new HashMap<>();

		closeBtn = new MTRectangle(app, app.loadImage(Utilities.dataPath() + "crossBtn.png"));
		closeBtn.setPositionRelativeToParent(new Vector3D(getWidthXY(TransformSpace.GLOBAL) - 55, 46));
		closeBtn.setNoStroke(true);
		// Its input processors are stripped here, so the owner has to register a tap handler
		// through getCloseBtn for it to react.
		closeBtn.unregisterAllInputProcessors();
		addChild(closeBtn);

		optionsList = new MTList(app, 900, 626);
		optionsList.setNoFill(true);
		optionsList.setNoStroke(true);
		// Centred at 687, 351, the list spans x 237 to 1137 and y 38 to 664, clear of the close
		// button at x 1229 and of the notice at y 698.
		optionsList.setPositionRelativeToParent(new Vector3D(687, 351));
		addChild(optionsList);

		// The vertices run from x 0 to -70, so the tip lies outside the panel's left edge at y
		// 190.
		MTPolygon pointer = new MTPolygon(app, new Vertex[] { new Vertex(0, 120, 0), new Vertex(-70, 190, 0),
				new Vertex(0, 260, 0) });
		pointer.setFillColor(color);
		pointer.setNoStroke(true);
		pointer.unregisterAllInputProcessors();
		addChild(pointer);

		final MTTextArea warning = new MTTextArea(app, Utilities.getFont());
		warning.setFillColor(new MTColor(0, 0, 0, 0));
		warning.setNoStroke(true);
		warning.unregisterAllInputProcessors();
		warning.setText("* Restart the application for changes to take effect");
		warning.setPositionRelativeToParent(new Vector3D(687, 698, 0));
		addChild(warning);

	}

	public void addOption(final Option opt) {
		values.put(opt.getName(), opt);
		optionsList.addListElement(opt);
	}

	public void AddMessage(String image) {
		MTListCell messageBox = new MTListCell(app, 900, 470);
		messageBox.unregisterAllInputProcessors();
		messageBox.setNoFill(true);
		messageBox.setNoStroke(true);

		// The path is loaded as given, not prefixed with dataPath as the close button image is.
		MTRectangle img = new MTRectangle(app, app.loadImage(image));
		// Centred at x 435 in the 900-wide cell, 15 left of its middle.
		img.setPositionRelativeToParent(new Vector3D(450 - 15, 470 / 2, 0));
		img.unregisterAllInputProcessors();
		img.setNoStroke(true);

		messageBox.addChild(img);

		optionsList.addListElement(messageBox);
	}

	public Option getOption(String name) {
		return values.get(name);
	}

	public MTRectangle getCloseBtn() {
		return closeBtn;
	}

	/**
	 * Bypasses the name index, so getOption cannot find a cell added this way.
	 */
	public void addToList(MTListCell l) {
		optionsList.addListElement(l);
	}
}
