/*
 * One static array shared program-wide, null until assigned.
 */
package unnamed;

/** The tile corner heights of the scene being built, per plane (4 by 105 by 105). */
public class TileHeightState {

	public static int[][][] heights;

}
