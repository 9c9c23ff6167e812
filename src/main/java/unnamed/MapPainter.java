/*
 * init must run first: it allocates a size-by-size int buffer, and every other method writes one
 * tile's colours into it as whole fills, diagonal halves, edges and diagonals. Tile x maps to
 * pixel column tileX * zoom and tile y to pixel row (63 - tileY) * zoom. adjust derives brighter
 * or darker colours.
 */
package unnamed;

/**
 * Paints one 64-by-64-tile region of the world map at one zoom, zoom pixels per tile, into its
 * own image buffer. Tile (0, 0) is the south-west corner, so tile rows run upwards in the image.
 * One painter serves every region drawn at its zoom.
 */
public class MapPainter {
	final int zoom;
	final int size;
	int[] pixels;

	MapPainter(int zoom) {
		this.zoom = zoom;
		// size is the side length in pixels: at zoom 4 a region is 256 pixels wide and the buffer
		// holds 65536 ints.
		this.size = zoom * 64;
	}

	// Makes the image buffer.
	void init(int guard) {
		this.pixels = new int[this.size * this.size];
	}

	void clear(int color) {
		java.util.Arrays.fill(this.pixels, color);
	}

	// A copy of the image as painted so far.
	int[] copy() {
		// The caller gets a separate array, so later painting does not change it.
		return this.pixels.clone();
	}

	// Fills the whole tile.
	void fillTile(int tileX, int tileY, int color) {
		int left = tileX * this.zoom;
		// With zoom 4, tile (2, 0) starts at pixel column 8 and pixel row 252, which is the bottom
		// tile row of the image.
		int top = (63 - tileY) * this.zoom;
		for (int y = 0; y < this.zoom; ++y) {
			java.util.Arrays.fill(this.pixels, (top + y) * this.size + left, (top + y) * this.size + left + this.zoom, color);
		}
	}

	/**
	 * Fills the half of the tile on one side of a diagonal: rotation 0 the south-west half, then
	 * each step turns it a quarter clockwise (north-west, north-east, south-east).
	 */
	void fillHalfTile(int tileX, int tileY, int rotation, int color) {
		int left = tileX * this.zoom;
		int top = (63 - tileY) * this.zoom;
		int last = this.zoom - 1;
		for (int y = 0; y < this.zoom; ++y) {
			for (int x = 0; x < this.zoom; ++x) {
				boolean inside;
				switch (rotation & 3) {
				case 0:
					// x and y count from the tile's top-left pixel, so x <= y is the lower-left
					// (south-west) triangle. Pixels on the diagonal belong to both halves.
					inside = x <= y;
					break;
				case 1:
					inside = x + y <= last;
					break;
				case 2:
					inside = x >= y;
					break;
				default:
					inside = x + y >= last;
				}

				if (inside) {
					this.pixels[(top + y) * this.size + left + x] = color;
				}
			}
		}
	}

	// Draws one edge of the tile: 0 west, 1 north, 2 east, 3 south.
	void drawEdge(int tileX, int tileY, int side, int color) {
		int left = tileX * this.zoom;
		int top = (63 - tileY) * this.zoom;
		for (int i = 0; i < this.zoom; ++i) {
			int x;
			int y;
			switch (side & 3) {
			case 0:
				x = 0;
				y = i;
				break;
			case 1:
				x = i;
				y = 0;
				break;
			case 2:
				x = this.zoom - 1;
				y = i;
				break;
			default:
				x = i;
				y = this.zoom - 1;
			}

			this.pixels[(top + y) * this.size + left + x] = color;
		}
	}

	// Draws a diagonal across the tile: even rotations south-west to north-east, odd ones the other.
	void drawDiagonal(int tileX, int tileY, int rotation, int color) {
		int left = tileX * this.zoom;
		int top = (63 - tileY) * this.zoom;
		for (int i = 0; i < this.zoom; ++i) {
			// i counts up from the tile's bottom pixel row, so even rotations run from bottom-left
			// to top-right.
			int x = (rotation & 1) == 0 ? i : this.zoom - 1 - i;
			this.pixels[(top + this.zoom - 1 - i) * this.size + left + x] = color;
		}
	}

	// The colour with each channel raised to the brightness power; below 1 brightens.
	static int adjust(int rgb, double brightness) {
		// With brightness 0.5, a channel of 64 gives sqrt(64 / 255) * 255, about 127.7, and the
		// cast truncates it to 127. Any alpha byte in rgb is not carried into the result.
		int red = (int) (Math.pow((rgb >> 16 & 255) / 255.0, brightness) * 255.0);
		int green = (int) (Math.pow((rgb >> 8 & 255) / 255.0, brightness) * 255.0);
		int blue = (int) (Math.pow((rgb & 255) / 255.0, brightness) * 255.0);
		return red << 16 | green << 8 | blue;
	}
}
