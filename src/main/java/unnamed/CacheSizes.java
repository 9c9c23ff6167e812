/*
 * Static slots shared across the loader. locate has no branch that finds a point, so callers
 * always receive null and must handle it.
 */
package unnamed;

/**
 * Holds the sizes of the pooled byte-array tiers, the model archive and a shared buffer.
 */
public class CacheSizes {

	static int[] sizes;
	static Archive2 instance;
	static Object buffer;

	/**
	 * The point the scene finds at the camera (plane, x, height, y), or null. Stand-in: the scene
	 * finds nothing in this project (CollisionMap), so this is null.
	 */
	static BoundingBox locate(CollisionMap scene, int plane, int x, int height, int y, int guard) {
		return null;
	}
}
