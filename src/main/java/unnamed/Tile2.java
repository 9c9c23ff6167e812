/*
 * setPosition and setSize store each value multiplied by one constant, and every read multiplies
 * by its partner constant, so any new access must use the same pair. intersect reads both
 * rectangles through maxX and maxY and writes the result only through the setters.
 */
package unnamed;

/**
 * An int rectangle: x, y, width and height, each stored multiplied. maxX and maxY are x + width
 * and y + height. Also holds a pool of rectangles.
 */
public class Tile2 {

	/** Read as x * 597472973. */
	int x;

	/** Read as y * -587150435. */
	int y;

	/** Read as width * 1305327973. */
	int width;

	/** Read as height * -939172829. */
	int height;

	static Tile2[] pool;

	/** The pool's capacity; read as poolSize * -1338182051. */
	static int poolSize;

	static int poolCount;

	// A rectangle of the given size at 0, 0.
	public Tile2(int width, int height) {
		this(0, 0, width, height);
	}

	public Tile2(int x, int y, int width, int height) {
		this.setPosition(x, y, (byte) 0);
		this.setSize(width, height, 0);
	}

	// Moves the rectangle to x, y.
	void setPosition(int x, int y, byte guard) {
		// Any other writer must use these same factors, or reads through 597472973 and -587150435
		// give wrong values.
		this.x = x * -905566715;
		this.y = y * -1276439883;
	}

	// Gives the rectangle the size width by height.
	void setSize(int width, int height, int guard) {
		this.width = width * -1940991891;
		this.height = height * -350997621;
	}

	// Sets all four values to 0.
	void reset() {
		this.x = this.y = this.width = this.height = 0;
	}

	// Stores in out the part of this rectangle that lies inside other; an empty part gets size 0.
	void intersect(Tile2 other, Tile2 out, byte guard) {
		// out may be this or other, because all four edges are read before out is written.
		int left = Math.max(this.x * 597472973, other.x * 597472973);
		int top = Math.max(this.y * -587150435, other.y * -587150435);
		int right = Math.min(maxX(this, 0), maxX(other, 0));
		int bottom = Math.min(maxY(this, 0), maxY(other, 0));
		out.setPosition(left, top, (byte) 0);
		// For example, 0,0 10x10 with 5,5 10x10 gives 5,5 5x5; disjoint rectangles clamp to size 0
		// at the max position.
		out.setSize(Math.max(0, right - left), Math.max(0, bottom - top), 0);
	}

	// The right edge, x + width.
	static int maxX(Tile2 rect, int guard) {
		return rect.x * 597472973 + rect.width * 1305327973;
	}

	// The bottom edge, y + height.
	static int maxY(Tile2 rect, int guard) {
		return rect.y * -587150435 + rect.height * -939172829;
	}

}
