/*
 * A static rotation helper: cellY turns a camera-space point back into map z using a 16.16 sine
 * and cosine.
 */
package unnamed;

/** Holds the z half of the camera's turn back to the map axes (Category.cellX is the x half), and a reset. */
public class MapAreaKey {

	/**
	 * The map z of the camera-space point (x, z) for a camera turned by the angle with this cosine
	 * and sine (16.16 fixed point): the inverse of the yaw turn of SpotAnimation's projection.
	 */
	static int cellY(int x, int z, int cos, int sin, byte guard) {
		// With cos 65536 and sin 0 (no turn), z comes back unchanged. The arithmetic shift drops
		// the 16 fraction bits, rounding toward negative infinity.
		return x * sin + z * cos >> 16;
	}

	/**
	 * Run for action 1 after the client reset (Timer.dispatchAction). What it resets is not shown
	 * in the code, so it does nothing yet.
	 */
	static void reset(int guard) {
	}
}
