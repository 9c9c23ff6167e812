/*
 * A grid of collision bits that the writers only OR into; nothing here ever clears a flag.
 */
package unnamed;

/**
 * The collision flags of one plane of a world view: an int of flag bits per cell. Absolute
 * coordinates are made local by subtracting the inset localX, localY.
 */
public class Tile {

	/** The flag bits of each cell, [x][y]. */
	public int[][] flags;

	/** The x inset; read as localX * 377417723. */
	int localX;

	/** The y inset; read as localY * -1259822635. */
	int localY;

	// A map of width by height cells with no flags set and no inset.
	public Tile(int width, int height) {
		this.flags = new int[width][height];
		// A new map has no inset, so its local and absolute coordinates coincide.
		this.localX = 0;
		this.localY = 0;
	}

	// Whether cell x, y lies inside the map.
	boolean hasFlag(int x, int y, int guard) {
		// True for any in-range cell whatever its bits; refresh, moveBy and setFlag index without
		// this check and throw ArrayIndexOutOfBoundsException outside it.
		return x >= 0 && y >= 0 && x < this.flags.length && y < this.flags[x].length;
	}

	// Adds the bits of mask to local cell x, y.
	void refresh(int x, int y, int mask) {
		// Coordinates here are already local; the inset is not subtracted.
		this.flags[x][y] |= mask;
	}

	// Adds the bits of mask to local cell x, y.
	void moveBy(int x, int y, int mask, int guard) {
		this.flags[x][y] |= mask;
	}

	// Adds the bits of mask to local cell x, y of tile.
	static void setFlag(Tile tile, int x, int y, int mask, int guard) {
		tile.flags[x][y] |= mask;
	}

}
