/*
 * Holds one static array shared by all users, null until assigned.
 */
package unnamed;

/** Underlay blending accumulator: the summed tile counts of one column of 104 tiles. */
public class BlendCount {

	public static int[] counts;

}
