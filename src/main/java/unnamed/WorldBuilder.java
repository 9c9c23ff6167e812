/*
 * Each build call overwrites all five fields, so only the latest request is kept; guard is not
 * stored.
 */
package unnamed;

/**
 * Stand-in for the 3D scene build of a world view: it keeps the last request (the scene, the
 * view's base x, y and z, and the request value) and builds nothing.
 */
public class WorldBuilder {
	static CollisionMap lastScene;
	static int lastX;
	static int lastY;
	static int lastZ;
	static int lastRequest;

	static void build(CollisionMap scene, int x, int y, int z, int request, int guard) {
		lastScene = scene;
		lastX = x;
		lastY = y;
		lastZ = z;
		lastRequest = request;
	}
}
