/*
 * Keeps the rasteriser's shared drawing state in statics: the pixel buffer and its size, a depth
 * buffer, the projection origin and a clip box. setClip clamps against width and height, so those
 * must be set first. saveClip and restoreClip let a caller narrow the clip and then put it back.
 */
package unnamed;

/**
 * Stand-in for the 2D software rasteriser: it keeps the current pixel buffer, its size, the depth
 * buffer, the 3D projection origin and the clip box, but its drawing calls draw nothing.
 */
public class Rasterizer {
	static int[] pixels;
	static int width;
	static int height;
	static float[] depthBuffer;
	static int originX;
	static int originY;
	static int clipLeft;
	static int clipTop;
	static int clipRight;
	static int clipBottom;

	// Clips drawing to x1 <= x < x2, y1 <= y < y2, kept inside the buffer.
	static void setClip(int x1, int y1, int x2, int y2) {
		// Example: with width 500, setClip(-10, 0, 600, 300) gives a left edge of 0 and a right
		// edge of 500.
		clipLeft = Math.max(x1, 0);
		clipTop = Math.max(y1, 0);
		clipRight = Math.min(x2, width);
		clipBottom = Math.min(y2, height);
	}

	// Copies the clip box into box as left, top, right, bottom.
	static void saveClip(int[] box) {
		box[0] = clipLeft;
		box[1] = clipTop;
		box[2] = clipRight;
		box[3] = clipBottom;
	}

	// Sets the clip box saved by saveClip.
	static void restoreClip(int[] box) {
		clipLeft = box[0];
		clipTop = box[1];
		clipRight = box[2];
		clipBottom = box[3];
	}

	static void fillRectangle(int x, int y, int w, int h, int color) {
	}

	static void drawRectangle(int x, int y, int w, int h, int color) {
	}

	static void drawCircle(int x, int y, int radius, int color, int alpha) {
	}
}
