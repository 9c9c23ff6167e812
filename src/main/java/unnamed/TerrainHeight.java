/*
 * Bilinear interpolation over one plane's corner height grid.
 */
package unnamed;

/** The ground height under a point of a world view, from the corner heights of its tiles. */
public class TerrainHeight {

	/**
	 * The height at fine position x, y (128 units per tile) on the given plane, blended between
	 * the four corner heights of the tile it lies in. A point outside the view gives 0.
	 */
	static int getTileHeight(Actor3 view, int x, int y, int plane, short guard) {
		int tileX = x >> 7;
		int tileY = y >> 7;
		int[][] heights = view.tileHeights[plane];
		// The - 1 leaves room for the +1 corner reads below; for example, on a 105-wide grid, tile
		// 104 returns 0.
		if (tileX < 0 || tileY < 0 || tileX >= heights.length - 1 || tileY >= heights[0].length - 1) {
			return 0;
		}
		int fineX = x & 127;
		int fineY = y & 127;
		int south = heights[tileX][tileY] * (128 - fineX) + heights[tileX + 1][tileY] * fineX >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fineX) + heights[tileX + 1][tileY + 1] * fineX >> 7;
		// For example, x-corners 0 and 128 with fineX 64 give (128 * 64) >> 7 = 64; the same blend
		// then runs along y.
		return south * (128 - fineY) + north * fineY >> 7;
	}

}
