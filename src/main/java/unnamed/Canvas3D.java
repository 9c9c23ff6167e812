/*
 * A single shared context instance holds the scene's draw settings, while depthTest is a static
 * flag. The static methods read and write these directly, with no validation or locking.
 */
package unnamed;

/**
 * Stand-in for the 3D rasterizer's state: the triangle drawing itself is not part of this project.
 * It keeps the draw distance, the depth-test switch and the texture provider the scene draw sets.
 */
public class Canvas3D {

	/** The state the scene draw reads and changes. */
	public static Canvas3D context = new Canvas3D();

	static boolean depthTest;

	/** How far the scene is drawn, in fine units. */
	public int drawDistance;

	/** Where the rasterizer takes its textures from. */
	public IdLookup textureProvider;

	/** Stand-in: the real rasterizer clears its depth buffer here. */
	public static void resetBuffers() {
	}

	public static int getDrawDistance() {
		return context.drawDistance;
	}

	public static void setDepthTest(boolean enabled) {
		depthTest = enabled;
	}

}
