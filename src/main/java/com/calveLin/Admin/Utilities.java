/*
 * Holds static helpers shared by the scenes: relative data folder paths for each package, a 36 pt
 * white font that the constructor builds and getFont returns, a new 18 pt white font made on each
 * getFont2 call, and an image loader that returns a blank image instead of failing. getFont
 * returns null until a Utilities has been constructed.
 */
package com.calveLin.Admin;

import org.mt4j.MTApplication;
import org.mt4j.util.MT4jSettings;
import org.mt4j.util.MTColor;
import org.mt4j.util.font.FontManager;
import org.mt4j.util.font.IFont;

import processing.core.PApplet;
import processing.core.PImage;

public class Utilities {
	
	static IFont segoe;
	
	/**
	 * Relative folders built with the platform separator, for example "com/calveLin/Admin/data/"
	 * when the separator is "/".
	 */
	static String dataPath="com"+MTApplication.separator+"calveLin"+MTApplication.separator+"Admin"+MTApplication.separator+"data"+MTApplication.separator;
	static String particlePath="com"+MTApplication.separator+"calveLin"+MTApplication.separator+"Particles"+MTApplication.separator+"data"+MTApplication.separator;
	static String fusionPath="com"+MTApplication.separator+"calveLin"+MTApplication.separator+"FusionGlow"+MTApplication.separator+"data"+MTApplication.separator;
	static String waterImagePath="com"+MTApplication.separator+"calveLin"+MTApplication.separator+"Lagoon"+MTApplication.separator+"data"+MTApplication.separator;
	static String tracerImagePath="com"+MTApplication.separator+"calveLin"+MTApplication.separator+"Tracer"+MTApplication.separator+"data"+MTApplication.separator;
	
	public Utilities(PApplet app) {
		 //Fonts
		segoe = FontManager.getInstance().createFont(app, "Segoe UI Light", 36, true);
        segoe.setFillColor(new MTColor(255,255,255));
        
	}
	
	/**
	 * Any exception, a null result, or a zero-width image counts as a failed load and leads to the
	 * fallback.
	 */
	public static PImage loadImage(PApplet app,String path) {
		PImage rtn;
		try {
			rtn=app.loadImage(path);
			if(rtn!=null && rtn.width>0) return rtn;
			
		} catch (Exception e) {}
		
		// Fall back to a fully transparent window-sized image
		rtn=app.createImage(MT4jSettings.getInstance().windowWidth,MT4jSettings.getInstance().windowHeight,app.ARGB);
		// loadPixels is needed before writing to pixels; each entry gets white with alpha 0.
		rtn.loadPixels();
		for(int i=0;i<rtn.pixels.length;i++) rtn.pixels[i]=app.color(255,255,255,0);
		
		return rtn;
	}
	
	public static IFont getFont() {
		return segoe;
	}
	
	public static IFont getFont2(PApplet app) {
		IFont font=FontManager.getInstance().createFont(app, "Segoe UI Light", 18, true);
		font.setFillColor(new MTColor(255,255,255));
		return font;
	}
	
	public static String dataPath() {
		return dataPath;
	}
	
	public static String getParticlePath() {
		return particlePath;
	}
	
	public static String getFusionpath() {
		return fusionPath;
	}
	
	public static String getLagoonPath() {
		return waterImagePath;
	}
	
	public static String getTracerImagePath() {
		return tracerImagePath;
	}

}
