/*
 * Edits float arrays in place.
 */
package unnamed;

/** Helpers for (u, v) texture coordinate pairs. */
public class UvUtils {

	/** Scales the pair uv[0], uv[1] in place to length 1; a zero pair is left as it is. */
	static void normalize(float[] uv, byte guard) {
		float length = (float) Math.sqrt(uv[0] * uv[0] + uv[1] * uv[1]);
		// Skipping length 0 avoids 0 / 0, which would leave both entries NaN. For example, (3, 4)
		// becomes (0.6, 0.8).
		if (length > 0.0F) {
			uv[0] /= length;
			uv[1] /= length;
		}
	}
}
