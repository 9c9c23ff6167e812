/*
 * A single static int, read and written directly, with no bounds kept here.
 */
package unnamed;

/** Holds the x of the camera focus, in fine units. */
public class FocusX {
	static int value; // * -1743940011
}
