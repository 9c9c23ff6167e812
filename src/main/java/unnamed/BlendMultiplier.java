/*
 * Keeps one static multiplier array, shared, and null until assigned.
 */
package unnamed;

/** Underlay blending accumulator: the summed lightness multipliers of one column of 104 tiles. */
public class BlendMultiplier {

	public static int[] values;

}
