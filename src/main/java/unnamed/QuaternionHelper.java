/*
 * Holds a value with a scaled hash, and builds a quaternion from an axis and an angle.
 */
package unnamed;

final public class QuaternionHelper {
	static int[] scratch;
	final Object value;
	int hash;

	QuaternionHelper(final Object value, final int rawHash) {
		this.value = value;
		this.hash = 1770301135 * rawHash;
	}

	public static void setFromAxisAngle(Quaternion quaternion, final float x, final float y, final float z, final float angle) {
		if (quaternion == null) {
			quaternion.resetIdentity();
		}
		// Uses half the angle. Axis (0,0,1) with angle pi gives x=0, y=0, z=1, w≈0, and the axis
		// is not normalized.
		final float sin = (float) Math.sin(0.5f * angle);
		final float cos = (float) Math.cos(angle * 0.5f);
		quaternion.x = sin * x;
		quaternion.y = y * sin;
		quaternion.z = z * sin;
		quaternion.w = cos;
	}
}
