// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.util;

public class MT4jSettings {
	private static final MT4jSettings instance = new MT4jSettings();
	public boolean smallScreen = false;
	public int windowWidth = 1920;
	public int windowHeight = 1080;

	public static MT4jSettings getInstance() {
		return instance;
	}

	public int getWindowWidth() {
		return windowWidth;
	}

	public int getWindowHeight() {
		return windowHeight;
	}

	// The working directory
	public String getDefaultSettingsPath() {
		return "";
	}
}
