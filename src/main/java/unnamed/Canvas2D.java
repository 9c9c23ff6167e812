package unnamed;

/**
 * Stand-in for the 2D rasterizer calls the scene draw makes around the 3D pass; the drawing itself
 * is not part of this project.
 */
public class Canvas2D {

	/** Stand-in: the real rasterizer takes its 3D clip from the current 2D clip here. */
	public static void reset() {
	}

	/** Stand-in: the real rasterizer draws its debug overlay here. */
	public static void drawDebug() {
	}

}
