/*
 * Two statics hold the pointer position, and setPosition writes both of them together.
 */
package unnamed;

/** The pointer position, reset to 0, 0 on reload. */
public class PointerState {
	static int x;
	static int y;

	static void setPosition(int x, int y, byte guard) {
		PointerState.x = x;
		PointerState.y = y;
	}
}
