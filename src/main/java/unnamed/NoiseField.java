/*
 * Holds two grids of 32768 cells each. Row 2, column 5 is cell (2 << 7) + 5 = 261, and the last
 * cell, row 255, column 127, is 32767.
 */
package unnamed;

/**
 * A 128 by 256 grid of ints, addressed as (row << 7) + col, that Matrix4.generateNoise fills with
 * smoothed random values; scratch is the second buffer of each smoothing pass.
 */
public class NoiseField {

	int[] cells = new int[32768];
	int[] scratch = new int[32768];

	/**
	 * Fills the grid with smoothed noise and clears the cells under mask (see
	 * Matrix4.generateNoise).
	 */
	void generate(Buffer mask) {
		Matrix4.generateNoise(this, mask);
	}
}
