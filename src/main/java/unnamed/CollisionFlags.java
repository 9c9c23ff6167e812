/*
 * Holds tile bits in four shapes and runs rectangle tests over them. Each per-tile loop runs x
 * outer and y inner, and it returns at the first tile that settles the answer. Most tests take the
 * grid to read as a parameter, so the caller chooses which store is searched; clear, isAllBlocked,
 * update and setArea work on the fields instead. Only isRegionBlocked clamps its range, so every
 * other rectangle must lie inside its arrays. update also needs tileFlags to have at least planes
 * times width times height entries.
 */
package unnamed;

/**
 * Collision flags by tile, as the world map and world entity helpers set, clear and test them
 * (the files call it CollisionMap there; the scene that name means elsewhere is another class).
 * A tile whose flag bits are not all zero is blocked.
 */
public class CollisionFlags {

	/** The flag bits of each tile of one plane, [x][y]. */
	int[][] flags;

	/** The flag bits of each tile of every plane, [plane][x][y]. */
	int[][][] regionFlags;

	/** The settings of each tile, [plane][x][y]. */
	byte[][][] tileSettings;

	/** Flag bits of each tile of every plane in one array, at getTileIndex(plane, x, y). */
	int[] tileFlags;

	/** The rectangle the map covers: x, y, width, height. */
	int[] area;

	// Sets the rectangle the map covers.
	void setArea(int x, int y, int width, int height) {
		this.area = new int[] {x, y, width, height};
	}

	// Whether the width by height tiles from x, y lie inside area (x, y, width, height).
	boolean contains(int[] area, int x, int y, int width, int height) {
		// The start edges are inclusive and the end edges exclusive. With area {10, 10, 5, 5}, x
		// 12 with width 3 fits because 15 <= 15, but width 4 does not.
		return x >= area[0] && y >= area[1] && x + width <= area[0] + area[2] && y + height <= area[1] + area[3];
	}

	// Whether tile x, y of plane z has a bit of mask set.
	boolean checkRegion(int[][][] regionFlags, int x, int y, int z, int mask, boolean flag) {
		// Indexes [z][x][y], plane first, which differs from the parameter order x, y, z.
		return (regionFlags[z][x][y] & mask) != 0;
	}

	// Clears the flags of the width by height tiles from x, y.
	void clear(int x, int y, int width, int height, boolean flag) {
		// Precondition: the rectangle lies inside flags, otherwise ArrayIndexOutOfBoundsException
		// is thrown. A zero width or height clears nothing.
		for (int i = x; i < x + width; ++i) {
			for (int j = y; j < y + height; ++j) {
				this.flags[i][j] = 0;
			}
		}
	}

	// Whether any of the width by height tiles from x, y is blocked in flags.
	boolean isBlocked(int[][] flags, int x, int y, int width, int height, boolean flag) {
		for (int i = x; i < x + width; ++i) {
			for (int j = y; j < y + height; ++j) {
				// Any non-zero bit counts as blocked. An empty rectangle returns false.
				if (flags[i][j] != 0) {
					return true;
				}
			}
		}
		return false;
	}

	// Same as isBlocked.
	boolean testFlags(int[][] flags, int x, int y, int width, int height, boolean flag) {
		return this.isBlocked(flags, x, y, width, height, flag);
	}

	// Whether all the width by height tiles from x, y are blocked.
	boolean isAllBlocked(int x, int y, int width, int height) {
		// An empty rectangle returns true, because no tile in it can be free.
		for (int i = x; i < x + width; ++i) {
			for (int j = y; j < y + height; ++j) {
				if (this.flags[i][j] == 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Whether any tile of plane within padding tiles of x, y is blocked; tiles past the edge of
	 * the map are left out.
	 */
	boolean isRegionBlocked(int[][][] regionFlags, int x, int y, int plane, int padding) {
		int[][] planeFlags = regionFlags[plane];
		// The range is clamped at 0 and at the array lengths. With padding 1 around 0, 0, only x
		// and y 0..1 are checked.
		for (int i = Math.max(0, x - padding); i <= x + padding && i < planeFlags.length; ++i) {
			for (int j = Math.max(0, y - padding); j <= y + padding && j < planeFlags[i].length; ++j) {
				if (planeFlags[i][j] != 0) {
					return true;
				}
			}
		}
		return false;
	}

	// The index of tile x, y of plane in tileFlags.
	int getTileIndex(int plane, int x, int y) {
		int width = this.tileSettings[plane].length;
		int height = this.tileSettings[plane][x].length;
		// Row-major over plane, x, y. With 104 by 104 planes, plane 1, x 2, y 3 gives (1 * 104 +
		// 2) * 104 + 3 = 11027.
		return (plane * width + x) * height + y;
	}

	// Sets bit 64 of tile x, y of plane when its setting has bit 8 (as WorldMapRegion2.markTileFlag).
	void update(int plane, int x, int y, int guard) {
		// The tile's setting and the flat flag array must describe the same grid, or the index
		// points at another tile.
		if ((this.tileSettings[plane][x][y] & 8) != 0) {
			this.tileFlags[this.getTileIndex(plane, x, y)] |= 64;
		}
	}
}
