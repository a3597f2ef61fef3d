/*
 * Builds the administration screen where an operator tunes settings for several animations and
 * activates or deactivates a license key. The constructor lays out a background, a scrollable list
 * of menu buttons, one option box per animation and a license panel inside the main option box,
 * seeding each option from the shared AppSettings instance. Menu buttons and close buttons share
 * the current field, so opening one box through the menu hides the one shown before. Leaving
 * through the back button or the Backspace key first copies the option values back into settings
 * with updateSettings, then saves them and pops the scene.
 */
package com.calveLin.Admin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calveLin.Admin.UIComponents.Option;
import com.calveLin.Admin.UIComponents.OptionBox;

import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.mt4j.MTApplication;
import org.mt4j.components.TransformSpace;
import org.mt4j.components.interfaces.IMTComponent3D;
import org.mt4j.components.visibleComponents.shapes.MTRectangle;
import org.mt4j.components.visibleComponents.widgets.MTList;
import org.mt4j.components.visibleComponents.widgets.MTListCell;
import org.mt4j.components.visibleComponents.widgets.MTTextArea;
import org.mt4j.components.visibleComponents.widgets.keyboard.MTKeyboard;
import org.mt4j.input.inputProcessors.IGestureEventListener;
import org.mt4j.input.inputProcessors.MTGestureEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapEvent;
import org.mt4j.input.inputProcessors.componentProcessors.tapProcessor.TapProcessor;
import org.mt4j.sceneManagement.AbstractScene;
import org.mt4j.sceneManagement.transition.FadeTransition;
import org.mt4j.util.MT4jSettings;
import org.mt4j.util.MTColor;
import org.mt4j.util.math.Vector3D;

import processing.core.PImage;

public class AdminScene extends AbstractScene {

	/**
	 * Application used to load images, register key events and pop this scene off the scene stack.
	 */
	MTApplication app ;
	
	MenuButton particleBtn;
	MenuButton lagoonBtn;
	MenuButton fusionBtn;
	MenuButton tracerBtn;
	MenuButton mainBtn;
	MenuButton addBtn;
	
	OptionBox particleOB;
	OptionBox lagoonOB;
	OptionBox fusionOB;
	OptionBox tracerOB;
	OptionBox mainOB;
	OptionBox addOB;
	
	/**
	 * Option box currently shown through a menu button, or null when none is; read and written by
	 * the menu button and close button handlers.
	 */
	OptionBox current = null;
	
	MTRectangle backButton;
	
	MTList leftContainer;
	
	Utilities util;
	
	MTRectangle logo;
	
	AppSettings settings;
	
	/**
	 * Width shared by the list and by every MenuButton, so each button fills one list row.
	 */
	int LIST_WIDTH = 312;
	int LIST_HEIGHT = 700;
	
	MTTextArea versionField;
	
	public AdminScene(MTApplication mtApplication, String name) {
		super(mtApplication, name);
		
		this.app = mtApplication;
		util = new Utilities(app);
		
		// Fade over the course of 1000 milliseconds
		this.setTransition(new FadeTransition(app, 1000));
		
		settings = AppSettings.getInstance();

		PImage bgImage = app.loadImage(Utilities.dataPath() + "Background.jpg");		
		MTRectangle background = new MTRectangle(app, bgImage);
		background.unregisterAllInputProcessors();
		background.setNoStroke(true);
		// On a normal screen only the background is scaled from the 1920x1080 design size to the
		// window, e.g. a 1280x720 window gives factors of about 0.667; on a small screen the whole
		// canvas is scaled at the end of the constructor instead, so the background is not scaled
		// here as well.
		if(!MT4jSettings.getInstance().smallScreen)
		{
			background.scale((float)MT4jSettings.getInstance().getWindowWidth() / 1920, (float)MT4jSettings.getInstance().getWindowHeight() / 1080 , 1f, new Vector3D());
		}		
		getCanvas().addChild(background);
		
		
		//LeftContainer
		leftContainer = new MTList(app, 75, 265, LIST_WIDTH, LIST_HEIGHT, 20);
		// Transparent fill and no stroke let the background show through behind the buttons.
		leftContainer.setFillColor(new MTColor(0,0,0,0));
		leftContainer.setNoStroke(true);	
		
		
		//Back Button
		backButton = new MTRectangle(app, app.loadImage(Utilities.dataPath() + "Start.png"));
		// Default input processors are removed so the button can't be dragged or scaled; only the
		// tap processor registered below reacts.
		backButton.unregisterAllInputProcessors();
		backButton.setNoStroke(true);
		
		Vector3D pos = new Vector3D();
		// Coordinates are in the 1920x1080 design space and derive from the button's own size,
		// placing it near the lower right corner.
		pos.setY( 1080 - 2 * backButton.getHeightXY(TransformSpace.GLOBAL));
		pos.setX( 1920 - backButton.getWidthXY(TransformSpace.GLOBAL));	
		backButton.setPositionGlobal(pos);
		backButton.registerInputProcessor(new TapProcessor(app));
		backButton.addGestureListener(TapProcessor.class, new IGestureEventListener() {
		
			@Override
			public boolean processGestureEvent(MTGestureEvent ge) {
				TapEvent te = (TapEvent)ge;
				if(te.isTapped()){
					// Settings are copied from the boxes before saving, so the saved file holds
					// the values on screen when the scene is left.
					updateSettings();
					settings.saveSettings();
					app.popScene();
				}
				return false;
			}
		});
		
		//OPTION BOXES ---------------------------------
		
		particleOB = new OptionBox(app, new MTColor(49,133,188));
		// All option boxes are placed at the same point, which is why the menu handlers keep only
		// one of them visible at a time.
		particleOB.setPositionGlobal(new Vector3D(600,180));
		// Hooks the box's close button so closing it also clears current.
		addCloseFunction(particleOB);
		particleOB.addOption(new Option(app, "Background Image", Utilities.getParticlePath(), this.settings.particle_backgroundImage, true));
		particleOB.addOption(new Option(app, "Logo PNG", Utilities.getParticlePath(), this.settings.particle_foregroundImage, true));
		particleOB.addOption(new Option(app, "Ball Spacing", 20, 6, this.settings.particle_pixel_distance, 1));
		particleOB.addOption(new Option(app, "Force Strength", 100000, 6000, this.settings.particle_force_strength, 2000));
		particleOB.addOption(new Option(app, "Force Radius", 250, 10, this.settings.particle_force_min_distance, 10));
		particleOB.addOption(new Option(app, "Gravity", 5, -5, this.settings.particle_system_gravity, 1));
		particleOB.addOption(new Option(app, "Return Strength", 0.5f, 0, this.settings.particle_spring_strength, 0.00625f));
		particleOB.addOption(new Option(app, "Reduce Spring Factor", 0.5f, 0, this.settings.particle_damping, 0.00625f));
		particleOB.addOption(new Option(app, "Repulsion/Attraction", 1, -1, this.settings.particle_enable_attraction, 2));
		particleOB.addOption(new Option(app, "Auto Interaction", 1, 0, this.settings.particle_enable_timer_jump, 1));
		particleOB.addOption(new Option(app, "Auto Interaction Time", 20000, 1000, this.settings.particle_jump_time, 1000));
	
		
		tracerOB = new OptionBox(app, new MTColor(11,105,84));
		tracerOB.setPositionGlobal(new Vector3D(600,180));
		addCloseFunction(tracerOB);
		tracerOB.addOption(new Option(app, "Background Image", Utilities.getTracerImagePath(), settings.tracer_bg, true));
		tracerOB.addOption(new Option(app, "Logo PNG", Utilities.getTracerImagePath(), settings.tracer_fg, true));
		tracerOB.addOption(new Option(app, "Logo (On/Off)", 1, 0, settings.tracer_enable_logo, 1));
		tracerOB.addOption(new Option(app, "Crosshair (On/Off)", 1, 0, settings.tracer_enable_crosshair, 1));
		tracerOB.addOption(new Option(app, "Position (On/Off)", 1, 0, settings.tracer_enable_position, 1));
		
		lagoonOB = new OptionBox(app, new MTColor(148, 72, 177));
		lagoonOB.setPositionGlobal(new Vector3D(600,180));
		addCloseFunction(lagoonOB);
		lagoonOB.addOption(new Option(app, "Background Image", Utilities.getLagoonPath(), settings.lagoon_bg, true));
		lagoonOB.addOption(new Option(app, "Number of Fish", 6, 0, settings.lagoon_no_fish, 1, true));
		lagoonOB.addOption(new Option(app, "Water Ripple Pressure", 10, 1, settings.lagoon_force, 1));
		lagoonOB.addOption(new Option(app, "Fish Reaction Area", 400, 0, settings.lagoon_fish_reaction_distance, 25));
		
		fusionOB = new OptionBox(app, new MTColor(40,176,99));
		fusionOB.setPositionGlobal(new Vector3D(600,180));
		addCloseFunction(fusionOB);
		fusionOB.addOption(new Option(app, "Logo PNG", Utilities.getFusionpath(), settings.fusion_glow_logo, true));
		fusionOB.addOption(new Option(app, "Logo (On/Off)", 1, 0, settings.fusion_glow_enable_logo, 1));
		fusionOB.addOption(new Option(app, "Smoke (On/Off)", 1, 0, settings.fusion_glow_enable_smoke, 1));
		fusionOB.addOption(new Option(app, "Spark (On/Off)", 1, 0, settings.fusion_glow_enable_sparks, 1));
		fusionOB.addOption(new Option(app, "Smooth Spark (On/Off)", 1, 0, settings.fusion_glow_enable_smooth, 1));
		
		mainOB = new OptionBox(app, new MTColor(232,135,37));
		mainOB.setPositionGlobal(new Vector3D(600,180));
		addCloseFunction(mainOB);
		mainOB.addOption(new Option(app, "Magnetic Logo Timer", 10000, 0.25f, settings.timer_particle, 0.25f));
		mainOB.addOption(new Option(app, "Tracer Timer", 10000, 0.25f, settings.timer_tracer, 0.25f));
		mainOB.addOption(new Option(app, "Fusion Glow Timer", 10000, 0.25f, settings.timer_fusion, 0.25f));
		mainOB.addOption(new Option(app, "Koi Pond Timer", 10000, 0.25f, settings.timer_lagoon, 0.25f));
		
		
		addOB = new OptionBox(app, new MTColor(68,67,67));
		addOB.setPositionGlobal(new Vector3D(600,180));
		addCloseFunction(addOB);
		// This box shows only an image message and holds no options, so updateSettings reads
		// nothing from it.
		addOB.AddMessage(Utilities.dataPath() + "AddMessage.png");
		//OPTION BOX BUTTONS ---------------------------------------
		
		particleBtn = new MenuButton ("particlesBtn.jpg", particleOB);
		// Each button is given the box it toggles when clicked.
		tracerBtn = new MenuButton ("TracerBtn.jpg", tracerOB);
		lagoonBtn = new MenuButton ("koiFishBtn.jpg", lagoonOB);
		fusionBtn = new MenuButton ("FusionBtn.jpg", fusionOB);
		mainBtn = new MenuButton ("mainSettingsBtn.jpg", mainOB);
		addBtn = new MenuButton ("AddAnimation.jpg", addOB);
		
		// The order of these calls sets the top-to-bottom order of the buttons in the list, which
		// differs from the order they were built in.
		leftContainer.addListElement(particleBtn);
		
		leftContainer.addListElement(tracerBtn);
		
		leftContainer.addListElement(fusionBtn);
		
		leftContainer.addListElement(lagoonBtn);
		
		leftContainer.addListElement(mainBtn);	
		
		leftContainer.addListElement(addBtn);	

		current = null;
		
		getCanvas().addChild(leftContainer);
		getCanvas().addChild(backButton);
		getCanvas().addChild(particleOB);
		getCanvas().addChild(tracerOB);
		getCanvas().addChild(fusionOB);
		getCanvas().addChild(lagoonOB);
		getCanvas().addChild(mainOB);
		getCanvas().addChild(addOB);
		
		versionField = new MTTextArea(app, Utilities.getFont());
		versionField.setFillColor(new MTColor(0, 0, 0, 0));
		versionField.setNoStroke(true);
		versionField.setText("v 1.3.3");
		versionField.unregisterAllInputProcessors();
		// Places the text using half its width and height near the lower right corner, then halves
		// its size around its local origin.
		versionField.setPositionGlobal(new Vector3D(1920 - versionField.getWidthXY(TransformSpace.GLOBAL) / 2, 1080 - versionField.getHeightXY(TransformSpace.GLOBAL) / 2));
		versionField.scale(0.5f, 0.5f, 1, new Vector3D(), TransformSpace.LOCAL);
		
		getCanvas().addChild(versionField);
		
		// A transparent cell appended as an extra row of the main options box, holding the license
		// key field, an on-screen keyboard and the activate button.
		final MTListCell licenseBox = new MTListCell(app, 900,400);
		// With composite off, the children handle their own input instead of the cell taking
		// gestures for them as a group.
		licenseBox.setComposite(false);
		licenseBox.setFillColor(new MTColor(0,0,0,0));
		licenseBox.setNoStroke(true);
		mainOB.addToList(licenseBox);		
		
		// Input processors are removed from the field, so it changes only through the keyboard
		// linked below.
		final MTTextArea t = new MTTextArea(app,5,5,600,60,Utilities.getFont());
		t.setText("");
		t.setFillColor(new MTColor(205,200,177,0));
		t.unregisterAllInputProcessors();
		t.setIgnoreCSSFont(true);
			
		final MTKeyboard keyb = new MTKeyboard(app);
		keyb.unregisterAllInputProcessors();
		// Both calls connect the keyboard to t, so typed keys appear in the field.
		keyb.snapToKeyboard(t);
		keyb.addTextInputListener(t);
		keyb.setFillColor(new MTColor(0,0,0,0));
		licenseBox.addChild(t);
		licenseBox.addChild(keyb);
		
		// Keyboard is placed below the text field inside the cell, offset by half its own size.
		keyb.setPositionRelativeToParent(10 + keyb.getWidthXY(TransformSpace.GLOBAL) / 2, 110 + keyb.getHeightXY(TransformSpace.LOCAL) / 2 , 0);
		t.setPositionRelativeToParent(305,65, 0);
			
		final MTTextArea btn = new MTTextArea(app, Utilities.getFont()); 
		btn.setFillColor(new MTColor(0, 0, 0, 0));
		btn.setNoStroke(true);
		
		// Initial state mirrors the saved license: in full mode the stored key is shown, the
		// keyboard hidden and the button offers Deactivate; otherwise the field is empty and the
		// button offers Activate.
		if(settings.full_mode){
			btn.setText("Deactivate");
			t.setText(settings.lic_value);
			keyb.setVisible(false);
		}				
		else {
			btn.setText("Activate");
			t.setText("");
			keyb.setVisible(true);
		}
		
		btn.unregisterAllInputProcessors();
		btn.setPositionRelativeToParent(new Vector3D(605 + btn.getWidthXY(TransformSpace.LOCAL), 5 + btn.getHeightXY(TransformSpace.LOCAL)));	
		
		licenseBox.addChild(btn);
		
		btn.registerInputProcessor(new TapProcessor(app));
		btn.addGestureListener(TapProcessor.class, new IGestureEventListener() {		
			@Override
			public boolean processGestureEvent(MTGestureEvent ge) {
				TapEvent te = (TapEvent)ge;
				if(te.isTapped()){
					
					// The key is normalised by removing spaces and upper-casing, e.g. " ab12 cd34"
					// becomes "AB12CD34"; if nothing remains the tap is ignored.
					if(t.getText().replaceAll(" ", "").toUpperCase().isEmpty()) return false;
					
					btn.setText("Checking...");
					
					// full_mode picks the path: activation when false, deactivation when true.
					if(settings.full_mode == false)
					{
						try {
							
							// The normalised key is URL-encoded as UTF-8 into the query, and the
							// response body is parsed as JSON into a map.
							URL urlCheck = new URL("http://license.example/API/License?LicenseKey=" + URLEncoder.encode(t.getText().replaceAll(" ", "").toUpperCase(), "UTF-8"));
							InputStream fi = urlCheck.openConnection().getInputStream();
							
							ObjectMapper mapper = new ObjectMapper();
							Map<String, Object> jsonMap = mapper.readValue(fi, Map.class);

							// A key is accepted only when IsLicenseKeyPresent contains "true" and
							// IsInstalled contains "false" after trimming and lower-casing; a
							// missing or non-string field raises an exception that the catch below
							// prints, leaving settings unchanged.
							if( ((String)jsonMap.get("IsLicenseKeyPresent")).trim().toLowerCase().contains("true")
								&& 
								((String)jsonMap.get("IsInstalled")).trim().toLowerCase().contains("false")){
								
								btn.setText("Deactivate");
								keyb.setVisible(false);
								// The stored key and the app id returned by the server are what
								// the deactivation branch later sends back.
								settings.lic_value  = t.getText().replaceAll(" ", "").toUpperCase();
								
								settings.userappId = (String)jsonMap.get("UserAppID");
								
								URL urlSetIsinstalled = new URL("http://license.example/API/UserApplication?LicenseKey=" + URLEncoder.encode(settings.lic_value, "UTF-8") + "&UserAppId=" + settings.userappId + "&isInstalled=true");
								urlSetIsinstalled.openConnection().getInputStream();
							
								// full_mode is set and persisted only after the installed flag
								// request returns; if that request throws, the catch is reached
								// first and the saved license state is not touched.
								settings.full_mode = true;
								settings.saveLicenseInfo();								
								
								System.out.println("System Activated.");
							
							}	
				
							else{
								// A rejected key clears the field and persists the non-activated
								// state.
								System.out.println("Wrong Activation Code");
								t.setText("");
								btn.setText("Activate");
								
								settings.full_mode = false;
								settings.saveLicenseInfo();
							}							
													
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else
					{
						try {
							// Reports isInstalled=false for the stored key and app id; the local
							// license state is cleared only after this request returns without an
							// exception.
							URL urlSetIsinstalled = new URL("http://license.example/API/UserApplication?LicenseKey=" + settings.lic_value + "&UserAppId=" + settings.userappId
									+ "&isInstalled=false");
							urlSetIsinstalled.openConnection().getInputStream();
							t.setText("");
							btn.setText("Activate");					
							keyb.setVisible(true);
							System.out.println("System Deactivated");
							
							settings.full_mode = false;
							settings.lic_value = "";     
							settings.userappId = "";
							settings.saveLicenseInfo();
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return false;
			}
		});
		
		// On a small screen the whole canvas is scaled from the 1920x1080 design size to the
		// window, covering every child added above.
		if(MT4jSettings.getInstance().smallScreen)
		{
			getCanvas().scale(MT4jSettings.getInstance().getWindowWidth() / 1920f, MT4jSettings.getInstance().getWindowHeight() / 1080f,1, new Vector3D(0,0));
		}		
	}


	/**
	 * Registering here lets keyEvent receive keys while this scene is shown; onLeave unregisters
	 * so Backspace no longer acts after the scene is left.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		app.registerKeyEvent(this);
	}

	@Override
	public void onLeave() {
		super.onLeave();
		app.unregisterKeyEvent(this);
	}
		
	/**
	 * A list row showing an image texture that shows or hides one option box when clicked, with
	 * press feedback by resizing.
	 */
	private class MenuButton extends MTListCell{
		public MenuButton(String imageName, final OptionBox box){
			super(app, LIST_WIDTH,152);
			setNoStroke(true);
			setAnchor(PositionAnchor.CENTER);
			
			setTexture(app.loadImage(Utilities.dataPath() + imageName));
			
			registerInputProcessor(new TapProcessor(app));
			addGestureListener(TapProcessor.class, new IGestureEventListener() {
				
				@Override
				public boolean processGestureEvent(MTGestureEvent ge) {
					TapEvent te = (TapEvent)ge;
					// Only events whose target is a MenuButton are handled, since the cast below
					// needs that type.
					IMTComponent3D target = te.getCurrentTarget();
					if(target instanceof MenuButton){
						MenuButton rectangle = (MenuButton)target;
						switch (te.getTapID()) {
						case TapEvent.BUTTON_DOWN:
							// Pressing shrinks the cell by 2 pixels each way as visual feedback;
							// release restores the full 312 by 152 size.
							rectangle.setSizeLocal(310, 150);
							break;
						case TapEvent.BUTTON_UP:					
							rectangle.setSizeLocal(LIST_WIDTH, 152);
		
							break;
						// A click on the button of the box already shown hides it and clears
						// current; otherwise the shown box is hidden first, e.g. with the particle
						// box open, clicking the tracer button hides it and makes tracerOB current
						// and visible.
						case TapEvent.BUTTON_CLICKED:
							rectangle.setSizeLocal(LIST_WIDTH, 152);
							if(current == box){
								current.setVisible(false);
								current = null;
							}
							else{
								if(current != null)
									current.setVisible(false);
								current = box;
								current.setVisible(true);
							}
							break;
						default:
							break;
						}
					}
					return false;
				}
			});
		}
	}
	
	/**
	 * Registers a tap on the box's close button that hides the box and clears current, so the next
	 * menu click shows a box instead of toggling one already hidden.
	 */
	private void addCloseFunction(final OptionBox box){
		MTRectangle btn = box.getCloseBtn();
		btn.registerInputProcessor(new TapProcessor(app));
		btn.addGestureListener(TapProcessor.class, new IGestureEventListener() {
			
			@Override
			public boolean processGestureEvent(MTGestureEvent ge) {
				TapEvent te = (TapEvent)ge;
				if(te.isTapped()){
					box.setVisible(false);		
					current = null;	
				}
				return false;
			}
		});
	}


	/**
	 * Only a Backspace press is handled; it does the same as tapping the back button, updating and
	 * saving settings before popping the scene.
	 */
	public void keyEvent(KeyEvent e) {
		int evtID = e.getID();
		switch (evtID) {
		case KeyEvent.KEY_PRESSED:
			switch (e.getKeyCode()) {
			case KeyEvent.VK_BACK_SPACE:		
				updateSettings();
				settings.saveSettings();
				app.popScene();
				break;						
			}
			break;
		}
	}

	
	/**
	 * Copies option values into the shared settings by looking each option up by its label, so
	 * labels here must match those used in the constructor. The particle fields down to Reduce
	 * Spring Factor are written only when they differ and then set particle_setting_updated; all
	 * later fields are written unconditionally and don't touch that flag.
	 */
	private void updateSettings()
	{
		
		if(particleOB.getOption("Background Image").getPath() != settings.particle_backgroundImage) 
		{
			settings.particle_backgroundImage =  particleOB.getOption("Background Image").getPath();
			settings.particle_setting_updated = true;
		}
	
		if(particleOB.getOption("Logo PNG").getPath() != settings.particle_foregroundImage)
		{
			settings.particle_foregroundImage = particleOB.getOption("Logo PNG").getPath();
			settings.particle_setting_updated = true;
		}
	
		// The int cast truncates toward zero, e.g. 6.9 becomes 6.
		if(particleOB.getOption("Ball Spacing").getValue() != settings.particle_pixel_distance)
		{
			settings.particle_pixel_distance = (int)particleOB.getOption("Ball Spacing").getValue();
			settings.particle_setting_updated = true;
		}
	
		if(particleOB.getOption("Force Strength").getValue() != settings.particle_force_strength)
		{
			settings.particle_force_strength = particleOB.getOption("Force Strength").getValue();
			settings.particle_setting_updated = true;
		}
		
		if(particleOB.getOption("Force Radius").getValue() != settings.particle_force_min_distance)
		{
			settings.particle_force_min_distance = particleOB.getOption("Force Radius").getValue();
			settings.particle_setting_updated = true;
		}
		
		if(particleOB.getOption("Gravity").getValue() != settings.particle_system_gravity)
		{
			settings.particle_system_gravity  =  particleOB.getOption("Gravity").getValue();
			settings.particle_setting_updated = true;
		}

		if(particleOB.getOption("Return Strength").getValue() != settings.particle_spring_strength)
		{
			settings.particle_spring_strength = particleOB.getOption("Return Strength").getValue();
			settings.particle_setting_updated = true;
		}

		if(particleOB.getOption("Reduce Spring Factor").getValue() != settings.particle_damping)
		{
			settings.particle_damping = particleOB.getOption("Reduce Spring Factor").getValue();
			settings.particle_setting_updated = true;
		}
		
		// These three particle values are assigned every time, so changing them alone doesn't set
		// particle_setting_updated.
		settings.particle_enable_attraction = (int)particleOB.getOption("Repulsion/Attraction").getValue();			
		settings.particle_enable_timer_jump = (int)particleOB.getOption("Auto Interaction").getValue();
		settings.particle_jump_time = (int)particleOB.getOption("Auto Interaction Time").getValue();



		// Tracer, fusion and lagoon values are copied as they stand, with on/off options cast to
		// int.
		settings.tracer_bg = tracerOB.getOption("Background Image").getPath();
		settings.tracer_fg = tracerOB.getOption("Logo PNG").getPath();
		settings.tracer_enable_logo = (int)tracerOB.getOption("Logo (On/Off)").getValue();
		settings.tracer_enable_crosshair = (int)tracerOB.getOption("Crosshair (On/Off)").getValue();
		settings.tracer_enable_position = (int)tracerOB.getOption("Position (On/Off)").getValue();

		settings.fusion_glow_enable_logo = (int)fusionOB.getOption("Logo (On/Off)").getValue();
		settings.fusion_glow_enable_smoke = (int)fusionOB.getOption("Smoke (On/Off)").getValue();
		settings.fusion_glow_enable_sparks = (int)fusionOB.getOption("Spark (On/Off)").getValue(); 
		settings.fusion_glow_enable_smooth = (int)fusionOB.getOption("Smooth Spark (On/Off)").getValue();
		settings.fusion_glow_logo = fusionOB.getOption("Logo PNG").getPath();

		settings.lagoon_bg = lagoonOB.getOption("Background Image").getPath();
		settings.lagoon_no_fish = (int)lagoonOB.getOption("Number of Fish").getValue();
		settings.lagoon_force = lagoonOB.getOption("Water Ripple Pressure").getValue();
		settings.lagoon_fish_reaction_distance = (int)lagoonOB.getOption("Fish Reaction Area").getValue();

		// Timers come from the main box; their assignment order here differs from the order the
		// options were added, which doesn't matter since each is looked up by label.
		settings.timer_particle = mainOB.getOption("Magnetic Logo Timer").getValue();
		settings.timer_fusion = mainOB.getOption("Fusion Glow Timer").getValue();
		settings.timer_lagoon = mainOB.getOption("Koi Pond Timer").getValue();
		settings.timer_tracer = mainOB.getOption("Tracer Timer").getValue();
	}
	

}
