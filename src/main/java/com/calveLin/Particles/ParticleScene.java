/*
 * An empty scene that only hands the application and its name to AbstractScene.
 */
package com.calveLin.Particles;

import org.mt4j.MTApplication;
import org.mt4j.sceneManagement.AbstractScene;

public class ParticleScene extends AbstractScene {

	public ParticleScene(MTApplication mtApplication, String name) {
		super(mtApplication, name);
	}

}
