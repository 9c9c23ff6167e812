/*
 * A shared static grid indexed [plane][x][y]; it is null until assigned.
 */
package unnamed;

/** The overlay rotation of each tile of the scene being built, per plane. */
public class TileRotationState {

	public static byte[][][] rotations;

}
