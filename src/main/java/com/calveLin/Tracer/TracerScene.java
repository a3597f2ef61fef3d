/*
 * An empty scene that only hands the application and its name to AbstractScene.
 */
package com.calveLin.Tracer;

import org.mt4j.MTApplication;
import org.mt4j.sceneManagement.AbstractScene;

public class TracerScene extends AbstractScene {

	public TracerScene(MTApplication mtApplication, String name) {
		super(mtApplication, name);
	}

}
