/*
 * Reads only the x, y and z fields of each BoundingBox.
 */
package unnamed;

/** Vector helpers. */
public class VectorMath {
	/** The dot product of two vectors. */
	static float dot(BoundingBox a, BoundingBox b, int guard) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}
}
