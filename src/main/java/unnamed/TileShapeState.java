/*
 * A shared static grid indexed [plane][x][y]; it is null until assigned.
 */
package unnamed;

/** The overlay shape of each tile of the scene being built, per plane. */
public class TileShapeState {

	public static byte[][][] shapes;

}
