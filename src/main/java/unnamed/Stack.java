/*
 * Only static fields sit here, with no methods, so nothing in this class checks their values or
 * keeps them consistent.
 */
package unnamed;

/**
 * Holds unrelated statics: the hidden flag and focus point of ManifestLoader's projection, the
 * enabled flag LoadTask reads, the packed values LocatedTarget reads, and the active flag and
 * count LocationManager clears.
 */
public class Stack {

	static boolean hidden;
	/** Stored multiplied; read as focusX * 317529445. */
	static int focusX;
	/** Stored multiplied; read as focusY * 1184550409. */
	static int focusY;
	static boolean enabled;
	static long[] packedValues;
	static boolean active;
	static int count;
}
