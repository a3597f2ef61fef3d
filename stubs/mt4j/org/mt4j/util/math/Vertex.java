// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.util.math;

public class Vertex extends Vector3D {
	public Vertex(float x, float y, float z) {
		super(x, y, z);
	}
}
