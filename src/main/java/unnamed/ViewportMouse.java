/*
 * update replaces both coordinates together, and both start at 0.
 */
package unnamed;

/** The mouse position inside the viewport. */
public class ViewportMouse {
	static int x;
	static int y;

	static void update(int x, int y, int guard) {
		ViewportMouse.x = x;
		ViewportMouse.y = y;
	}
}
