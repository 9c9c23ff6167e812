/*
 * Keeps a single static hue array, shared and null until assigned.
 */
package unnamed;

/** Underlay blending accumulator: the summed hue values of one column of 104 tiles. */
public class BlendHue {

	public static int[] hues;

}
