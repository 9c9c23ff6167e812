/*
 * A single static factory that builds a Rect from a position and size; its guard argument is never
 * read.
 */
package unnamed;

/** Factory of the screen rectangles that bounds projections return. */
public class Rectangles {

	// Returns the rectangle at x, y of the given width and height, in the argument order Rect takes.
	public static Rect create(int x, int y, int width, int height, int guard) {
		return new Rect(x, y, width, height);
	}

}
