// Stand-in for MT4j, written from the calls of this project; not MT4j's own code.
package org.mt4j.util.math;

public class Vector3D {
	public float x, y, z;

	public Vector3D() {
	}

	public Vector3D(float x, float y) {
		this(x, y, 0);
	}

	public Vector3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
