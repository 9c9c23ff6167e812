/*
 * Two independent static slots that share this class only as a holder.
 */
package unnamed;

/** Holds the y of the camera focus, in fine units, and the archive whose checksum is sent. */
public class FocusY {
	static int value; // * 1510104727
	static Archive2 archive;
}
