/*
 * A single static int with no methods or checks of its own.
 */
package unnamed;

/** Holds the height of the camera focus. */
public class FocusZ {
	static int value; // * -210513467
}
