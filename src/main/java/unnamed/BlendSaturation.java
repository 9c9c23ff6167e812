/*
 * Holds a single shared static array, null until it is assigned.
 */
package unnamed;

/** Underlay blending accumulator: the summed saturation values of one column of 104 tiles. */
public class BlendSaturation {

	public static int[] saturations;

}
