/*
 * An empty scene that only hands the application and its name to AbstractScene.
 */
package com.calveLin.Lagoon;

import org.mt4j.MTApplication;
import org.mt4j.sceneManagement.AbstractScene;

public class LagoonScene extends AbstractScene {

	public LagoonScene(MTApplication mtApplication, String name) {
		super(mtApplication, name);
	}

}
