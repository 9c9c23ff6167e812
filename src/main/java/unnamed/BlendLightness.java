/*
 * Holds one shared static array, null until some code assigns it.
 */
package unnamed;

/** Underlay blending accumulator: the summed lightness values of one column of 104 tiles. */
public class BlendLightness {

	public static int[] values;

}
