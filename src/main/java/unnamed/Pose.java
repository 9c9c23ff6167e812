/*
 * Bundles a pooled rotation and translation. The constructor takes both from their pools and
 * release gives both back, so a pose must be released once it is done with, or its pooled objects
 * stay taken.
 */
package unnamed;

/** A pooled rigid transform: a rotation and a translation, given back to their pools by release. */
public class Pose {

	/** The rotation, taken from the quaternion pool. */
	final Quaternion rotation;

	/** The translation, taken from the vector pool. */
	final BoundingBox translation;

	// An identity rotation with a zero translation.
	public Pose() {
		this.rotation = Quaternion.obtain();
		// The translation starts at the origin.
		this.translation = PlayerGroup.obtainVector(0.0F, 0.0F, 0.0F, 1023425854);
	}

	// Gives the rotation and the translation back to their pools; the pose must not be used after.
	void release(int guard) {
		this.rotation.release(0);
		BoundingBox.release(this.translation, 0);
	}

}
