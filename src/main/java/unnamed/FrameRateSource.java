/*
 * Keeps the raster that triangle calls target as four static fields, set together by setRaster.
 */
package unnamed;

/**
 * Stand-in for the 2D triangle rasterizer the minimap and world map draw with: the drawing itself
 * is not part of this project.
 */
public class FrameRateSource {
	static int[] pixels;
	static int width;
	static int height;
	static float[] depth;

	/** Makes the given pixels the raster later triangles are drawn into. */
	static void setRaster(int[] pixels, int width, int height, float[] depth) {
		// Only references are stored, not copies, so later writes go straight into the caller's
		// arrays.
		FrameRateSource.pixels = pixels;
		FrameRateSource.width = width;
		FrameRateSource.height = height;
		FrameRateSource.depth = depth;
	}

	/** Stand-in: the real rasterizer sets its clip for the triangle's x range here. */
	static void setTriangleX(int xA, int xB, int xC) {
	}

	/** Stand-in: the real rasterizer fills the triangle here. */
	static void fillTriangle(int yA, int yB, int yC, int xA, int xB, int xC, float zA, float zB, float zC, int color) {
	}
}
