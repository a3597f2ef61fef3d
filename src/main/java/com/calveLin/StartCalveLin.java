/*
 * Starts the program. initialize opens the window, and startUp then builds AppSettings before its
 * getters are used, registers five scenes, remembers the scene showing at that point and switches
 * to the admin scene.
 */
package com.calveLin;

import com.calveLin.Admin.AppSettings;

import org.mt4j.MTApplication;

public class StartCalveLin extends MTApplication {

	public static void main(String[] args) {
		initialize();
	}

	@Override
	public void startUp() {
		new AppSettings(this);
		addScene(AppSettings.getParticleScene());
		addScene(AppSettings.getFusionGlow());
		addScene(AppSettings.getLagoonScene());
		addScene(AppSettings.getTracerScene());
		addScene(AppSettings.getAdminScene());
		
		//Admin over the particles, where its back button returns
		pushScene();
		changeScene(AppSettings.getAdminScene());
	}
}
