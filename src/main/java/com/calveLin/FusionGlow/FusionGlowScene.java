/*
 * An empty scene that only hands the application and its name to AbstractScene.
 */
package com.calveLin.FusionGlow;

import org.mt4j.MTApplication;
import org.mt4j.sceneManagement.AbstractScene;

public class FusionGlowScene extends AbstractScene {

	public FusionGlowScene(MTApplication mtApplication, String name) {
		super(mtApplication, name);
	}

}
