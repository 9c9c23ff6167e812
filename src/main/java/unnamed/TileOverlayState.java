/*
 * TileHeights.loadTerrain reallocates this grid, indexed [plane][x][y], on each rebuild.
 */
package unnamed;

/** The overlay id of each tile of the scene being built, per plane. */
public class TileOverlayState {

	public static short[][][] overlays;

}
