/*
 * A plain holder with accessors for the rectangle the object covers; an object one tile wide has
 * minX equal to maxX.
 */
package unnamed;

/**
 * The game object of a scene tile: its renderable, the location's tag (read tag *
 * -2880859857278335301L) and the scene tiles it covers, from minX, minY to maxX, maxY inclusive.
 */
public class SizedObject {

	Renderable primary;

	/**
	 * Kept multiplied; it must be read back with the multiplier from the class comment.
	 */
	long tag;

	int minX;

	int minY;

	int maxX;

	int maxY;

	public int getSceneMinX() {
		return this.minX;
	}

	public int getSceneMinY() {
		return this.minY;
	}

	public int getSceneMaxX() {
		return this.maxX;
	}

	public int getSceneMaxY() {
		return this.maxY;
	}
}
