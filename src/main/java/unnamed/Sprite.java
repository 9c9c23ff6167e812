/*
 * Carries a sprite's pixels and placement in public fields that builders such as SpriteBuilder set
 * directly. Its copy duplicates the pixel array, so changes to one sprite's pixels do not touch
 * the other's.
 */
package unnamed;

import net.runelite.api.SpritePixels;

/**
 * An ARGB sprite: width by height pixels placed at xOffset, yOffset inside a maxWidth by maxHeight
 * canvas. Its draw calls (drawAt, drawScaled, drawMasked) are stand-ins for the 2D rasteriser:
 * they draw nothing.
 */
public class Sprite implements SpritePixels {

	/**
	 * The builders fill width * height entries, with pixel (x, y) at index x + y * width.
	 */
	public int[] pixels;

	public int width;

	public int height;

	public int xOffset;

	public int yOffset;

	public int maxWidth;

	public int maxHeight;

	public Sprite() {
	}

	// A sprite of the given pixels that fills its whole canvas.
	public Sprite(int[] pixels, int width, int height) {
		this.pixels = pixels;
		this.width = this.maxWidth = width;
		this.height = this.maxHeight = height;
		this.xOffset = this.yOffset = 0;
	}

	// Returns a sprite with the same placement and its own copy of the pixels.
	public Sprite copy() {
		// The constructor sets the canvas to the pixel size, so the canvas and offsets are copied
		// after it.
		Sprite copy = new Sprite(new int[this.pixels.length], this.width, this.height);
		// Copies pixels.length values, so the copy matches even if the array is longer than width
		// * height.
		System.arraycopy(this.pixels, 0, copy.pixels, 0, this.pixels.length);
		copy.xOffset = this.xOffset;
		copy.yOffset = this.yOffset;
		copy.maxWidth = this.maxWidth;
		copy.maxHeight = this.maxHeight;
		return copy;
	}

	// Stand-in for the 2D rasteriser: draws the sprite with its canvas at x, y.
	public void drawAt(int x, int y) {
	}

	// Stand-in for the 2D rasteriser: draws sprite with its canvas at x, y.
	public static void drawAt(Sprite sprite, int x, int y) {
	}

	// Stand-in for the 2D rasteriser: draws sprite stretched over the box x1, y1 to x2, y2.
	public static void drawScaled(Sprite sprite, int x1, int y1, int x2, int y2) {
	}

	// Stand-in for the 2D rasteriser: draws the sprite at x, y (shifted by dx, dy) clipped to the
	// rows of an area of width by height, row i spanning starts[i] for widths[i] pixels.
	public void drawMasked(int x, int y, int dx, int dy, int width, int height, int[] starts, int[] widths) {
	}

}
