/*
 * Keeps every adjustable value for the admin screen and the four scenes, plus license and trial
 * state, in one shared object that is reached through static getters. The constructor loads
 * appsettings.txt into the public fields first, then reads the license properties, starts a
 * repeating demo reminder, and only then builds the five scenes. Code elsewhere edits the public
 * fields directly and calls saveSettings or saveLicenseInfo to write them back as Java properties
 * files. getInstance returns the most recently constructed object, so one instance is expected per
 * run.
 */
package com.calveLin.Admin;

import com.calveLin.FusionGlow.FusionGlowScene;
import com.calveLin.Lagoon.LagoonScene;
import com.calveLin.Particles.ParticleScene;
import com.calveLin.Tracer.TracerScene;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.mt4j.MTApplication;
import org.mt4j.util.MT4jSettings;

public class AppSettings {
	/**
	 * Set by the constructor from the "license" property and written back as "true" or "false" by
	 * saveLicenseInfo; the reminder timer reads it on every tick.
	 */
	public boolean full_mode=false;//is it full version ?
	/**
	 * Filled from licenseValue, and userappId from UserAppId, only when the license check passes;
	 * otherwise both are reset to empty.
	 */
	public String lic_value="";
	public String userappId="";
	
	//Particle Settings
	public float particle_width;
	/**
	 * The initializers are the fallback values: loadSettings overwrites each field only when its
	 * key is present and parses.
	 */
	public String particle_backgroundImage="default.jpg";
	public String particle_foregroundImage="default.png";
	public int particle_pixel_distance=14;
	public float particle_system_gravity=0.0f;
	public float particle_spring_strength=0.05f;
	public float particle_damping=0.05f;
	public float particle_force_strength=10000f;
	public float particle_force_min_distance=5;
	public int particle_enable_attraction=0;
	public int particle_enable_timer_jump=1;
	public int particle_jump_time=1;
	public boolean particle_setting_updated=false;
	
	//Fusion Glow Settings
	public int fusion_glow_enable_logo=1;//Enable Logo
	public int fusion_glow_enable_sparks=1;//Enable Sparks
	public int fusion_glow_enable_smoke=1;//Enable Smoke
	public int fusion_glow_enable_smooth=1;//Enable the Smooth Brush
	public String fusion_glow_logo="default.png";
	public boolean fusion_glow_updated=false;
	
	//Lagoon Scene Settings
	public float lagoon_force=3.92f;
	public String lagoon_bg="default.jpg";
	public int lagoon_no_fish=2;
	public int lagoon_fish_reaction_distance=200;
	
	//Timer Settings - Main Settings
	public float timer_particle=0.25f;
	public float timer_fusion=0.25f;
	public float timer_lagoon=0.25f;
	public float timer_tracer=0.25f;
	public boolean timer_setting_updated=false;
	
	//Tracer Settings
	public int tracer_enable_position=1;
	public int tracer_enable_crosshair=1;
	public int tracer_enable_logo=1;
	public String tracer_bg="default.jpg";
	public String tracer_fg="default.png";
	
	/**
	 * Kept after loading so that saveSettings writes into the same map, which keeps any keys this
	 * class does not set; it is non-null once the constructor has run, because loadSettings always
	 * creates it.
	 */
	Properties properties;
	Properties lic_properties;
	
	/**
	 * Assigned at the start of the constructor, so a second construction replaces the instance
	 * returned by getInstance.
	 */
	private static AppSettings curr=null;
	
	String propFile = "appsettings.txt"; 
	
	/**
	 * The scene references are static and are overwritten on every construction; each getter
	 * returns null until the constructor reaches that scene.
	 */
	private static AdminScene as;
	private static ParticleScene particle;
	private static FusionGlowScene fusion_glow;
	private static LagoonScene lagoon_scene;
	private static TracerScene tracer_scene;
	
	private static Timer trial_message_timer;
	
	public AppSettings(MTApplication app) {
		// Published before anything else so that getInstance already returns this object while the
		// settings load and the scenes are built.
		curr=this;
		// Runs before the scenes are created, so the fields hold loaded values by the time any
		// scene exists.
		loadSettings();
		
		lic_properties=new Properties();
		
		try {
			// The license data is read as a properties file from the settings path; a missing file
			// or a missing "license" key ends in the catch block below and leaves full_mode false.
			FileInputStream fis = new FileInputStream(MT4jSettings.getInstance().getDefaultSettingsPath()+"OpenCL32.dll");
			lic_properties.load(fis);
			
			// Any license value that contains "true" after trimming counts as licensed.
			if(lic_properties.getProperty("license").trim().contains("true")) {
				full_mode=true;
				lic_value=lic_properties.getProperty("licenseValue").trim();
				userappId=lic_properties.getProperty("UserAppId");
			}
			else {
				full_mode=false;
				lic_value="";
				userappId="";
			}
			
		} catch(Exception e) {System.out.println("Installation Files missing , please reinstall");}
		
		// A 1000*60*10 = 600000 ms delay, so the first reminder comes ten minutes after start and,
		// since a Swing Timer repeats by default, again every ten minutes after that.
		trial_message_timer=new Timer(1000*60*10, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// full_mode is checked at each tick, so setting it to true later stops the dialogs
				// without stopping the timer.
				if(!full_mode)
				JOptionPane.showMessageDialog(null,
						"Thank you for evaluating the DreamTOUCH software demo.\n" +
						"To purchase unrestricted licensing, please contact us at vendor.example" ,
						"Demo Version",
						JOptionPane.WARNING_MESSAGE);
			}
		});
		
		trial_message_timer.start();
		
		as=new AdminScene(app, "CalveLin Admin");
		particle=new ParticleScene(app, "CalveLin Particle");
		fusion_glow=new FusionGlowScene(app, "CalveLin FusionGlow");
		lagoon_scene=new LagoonScene(app, "CalveLin LagoonScene");
		tracer_scene=new TracerScene(app, "CalveLin TracerScene");
	}
	
	/**
	 * Copies the in-memory license fields into the map loaded by the constructor and stores it to
	 * a relative OpenCL32.dll path; failures are only printed.
	 */
	public void saveLicenseInfo() {
		lic_properties.setProperty("UserAppId", userappId);
		lic_properties.setProperty("licenseValue", lic_value);
		
		if(full_mode) lic_properties.setProperty("license","true");
		else lic_properties.setProperty("license","false");
		
		try {
			lic_properties.store(new FileOutputStream("OpenCL32.dll"), "");
		} catch (FileNotFoundException e) {
			System.out.println("Error while saving License Info");
			
		} catch (IOException e) {
			System.out.println("Error while saving License Info");
		}
		
	}
	
	public static ParticleScene getParticleScene() {
		return particle;
	}
	
	public static FusionGlowScene getFusionGlow() {
		return fusion_glow;
	}
	
	public static LagoonScene getLagoonScene() {
		return lagoon_scene;
	}
	
	public static AdminScene getAdminScene() {
		return as;
	}
	
	public static TracerScene getTracerScene() {
		return tracer_scene;
	}
	
	/**
	 * Returns null if no instance has been constructed yet.
	 */
	public static AppSettings getInstance() {
		return curr;
	}
	
	public void loadSettings() {
		
		// A new map on each call, so a reload drops any values that were set but not saved.
		properties = new Properties();
		
		try {
			
			try {
				// The settings path copy comes first; if it is missing, the same name is tried on
				// the context classpath.
				FileInputStream fi = new FileInputStream(MT4jSettings.getInstance().getDefaultSettingsPath()+propFile);
				properties.load(fi);
				fi.close();
			} catch (FileNotFoundException e) {
				System.out.println("Couldnt load Settings.txt from the File system. Trying to load it as a resource..");
				
				InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(propFile);
				if (in != null){
					properties.load(in);
					in.close();
				}else{
					System.out.println("Couldnt load Settings.txt as a resource. Using defaults.");
					// Thrown on purpose so that the outer catch skips all parsing and every field
					// keeps its current value.
					throw new FileNotFoundException("Couldnt load Settings.txt as a resource");
				}
			}
			
			// Fields are assigned one at a time, so a missing key (null, then a
			// NullPointerException) or an unparsable number stops the block there: fields assigned
			// earlier keep the loaded values and later ones keep their previous values.
			particle_backgroundImage=properties.getProperty("ParticleApp.bgImage").trim();
			particle_foregroundImage=properties.getProperty("ParticleApp.fgImage").trim();
			
			// Parsed as a float and then truncated, because saveSettings writes this int with
			// Float.toString: 14 is stored as "14.0", which Integer.parseInt would reject.
			particle_pixel_distance=(int)Float.parseFloat(properties.getProperty("ParticleApp.PixelDistance"));
			particle_system_gravity=Float.parseFloat(properties.getProperty("ParticleApp.SystemGravity"));
			particle_spring_strength=Float.parseFloat(properties.getProperty("ParticleApp.SpringStrength"));
			particle_damping=Float.parseFloat(properties.getProperty("ParticleApp.Damping"));
			particle_force_strength=Float.parseFloat(properties.getProperty("ParticleApp.ForceStrength"));
			particle_force_min_distance=Float.parseFloat(properties.getProperty("ParticleApp.ForceMinDistance"));
			particle_enable_attraction=Integer.parseInt(properties.getProperty("ParticleApp.Attraction"));
			particle_enable_timer_jump=Integer.parseInt(properties.getProperty("ParticleApp.EnableTimerJump"));
			particle_jump_time=Integer.parseInt(properties.getProperty("ParticleApp.JumpTime"));
			
			fusion_glow_enable_logo=Integer.parseInt(properties.getProperty("FusionApp.EnableLogo"));
			fusion_glow_enable_sparks=Integer.parseInt(properties.getProperty("FusionApp.EnableSparks"));
			fusion_glow_enable_smoke=Integer.parseInt(properties.getProperty("FusionApp.EnableSmoke"));
			fusion_glow_enable_smooth=Integer.parseInt(properties.getProperty("FusionApp.EnableSmooth"));
			fusion_glow_logo=properties.getProperty("FusionApp.LogoImage").trim();
			
			timer_particle=Float.parseFloat(properties.getProperty("MainSettings.ParticleTime"));
			timer_fusion=Float.parseFloat(properties.getProperty("MainSettings.FusionTime"));
			timer_lagoon=Float.parseFloat(properties.getProperty("MainSettings.LagoonTime"));
			timer_tracer=Float.parseFloat(properties.getProperty("MainSettings.TracerTime"));
			
			lagoon_force=Float.parseFloat(properties.getProperty("LagoonApp.FingerForce"));
			lagoon_no_fish=Integer.parseInt(properties.getProperty("LagoonApp.NoFish"));
			lagoon_bg=properties.getProperty("LagoonApp.bgImage").trim();
			lagoon_fish_reaction_distance=Integer.parseInt(properties.getProperty("LagoonApp.FishReactionDistance"));
			
			tracer_bg=properties.getProperty("TracerApp.bgImage").trim();
			tracer_fg=properties.getProperty("TracerApp.fgImage").trim();
			
			tracer_enable_logo=Integer.parseInt(properties.getProperty("TracerApp.EnableLogo"));
			tracer_enable_position=Integer.parseInt(properties.getProperty("TracerApp.EnablePosition"));
			tracer_enable_crosshair=Integer.parseInt(properties.getProperty("TracerApp.EnableCrosshair"));
				
				
				
		} catch (Exception e) { e.printStackTrace(); System.out.println("Error while loading appsettings.txt. Using defaults."); }
		
	}
	
	/**
	 * Requires a prior loadSettings call, which the constructor makes, because it writes into the
	 * existing map rather than creating one.
	 */
	public void saveSettings() {
		
		properties.setProperty("ParticleApp.bgImage",particle_backgroundImage);
		properties.setProperty("ParticleApp.fgImage",particle_foregroundImage);
		// Stored in float form, for example "14.0", to match the float parse used when loading.
		properties.setProperty("ParticleApp.PixelDistance",Float.toString(particle_pixel_distance));
		properties.setProperty("ParticleApp.SystemGravity",Float.toString(particle_system_gravity));
		properties.setProperty("ParticleApp.SpringStrength",Float.toString(particle_spring_strength));
		properties.setProperty("ParticleApp.Damping",Float.toString(particle_damping));
		properties.setProperty("ParticleApp.ForceStrength",Float.toString(particle_force_strength));
		properties.setProperty("ParticleApp.ForceMinDistance",Float.toString(particle_force_min_distance));
		properties.setProperty("ParticleApp.Attraction",Integer.toString(particle_enable_attraction));
		properties.setProperty("ParticleApp.EnableTimerJump",Integer.toString(particle_enable_timer_jump));
		properties.setProperty("ParticleApp.JumpTime",Integer.toString(particle_jump_time));
		
		properties.setProperty("LagoonApp.FingerForce",Float.toString(lagoon_force));
		properties.setProperty("LagoonApp.NoFish",Integer.toString(lagoon_no_fish));
		properties.setProperty("LagoonApp.bgImage",lagoon_bg);
		properties.setProperty("LagoonApp.FishReactionDistance",Integer.toString(lagoon_fish_reaction_distance));
		
		properties.setProperty("FusionApp.EnableLogo",Integer.toString(fusion_glow_enable_logo));
		properties.setProperty("FusionApp.EnableSparks",Integer.toString(fusion_glow_enable_sparks));
		properties.setProperty("FusionApp.EnableSmoke",Integer.toString(fusion_glow_enable_smoke));
		properties.setProperty("FusionApp.EnableSmooth", Integer.toString(fusion_glow_enable_smooth));
		properties.setProperty("FusionApp.LogoImage",fusion_glow_logo);
		
		properties.setProperty("MainSettings.ParticleTime",Float.toString(timer_particle));
		properties.setProperty("MainSettings.FusionTime",Float.toString(timer_fusion));
		properties.setProperty("MainSettings.LagoonTime",Float.toString(timer_lagoon));
		properties.setProperty("MainSettings.TracerTime",Float.toString(timer_tracer));
		
		properties.setProperty("TracerApp.bgImage",tracer_bg);
		properties.setProperty("TracerApp.fgImage",tracer_fg);
		properties.setProperty("TracerApp.EnableLogo",Integer.toString(tracer_enable_logo));
		properties.setProperty("TracerApp.EnablePosition",Integer.toString(tracer_enable_position));
		properties.setProperty("TracerApp.EnableCrosshair",Integer.toString(tracer_enable_crosshair));
				
		// Always writes to the settings path, even when the values were loaded from the classpath
		// copy, so the file copy takes precedence from then on.
		try {
			FileOutputStream fo = new FileOutputStream(MT4jSettings.getInstance().getDefaultSettingsPath()+propFile);
			properties.store(fo, "");
			fo.close();
		} catch (FileNotFoundException e) {
			System.out.println("Error while saving appsettings.txt : FileNotFound");
		} catch (IOException e) {
			System.out.println("Error while saving appsettings.txt : IOException");
		}
		
	}
	
	
}
