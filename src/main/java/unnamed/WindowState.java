/*
 * Typed as Object, so readers must cast it; null means nothing is held.
 */
package unnamed;

/** Holds the music requests the volume setting stopped (an ArrayList of Listener), or null. */
public class WindowState {
	static Object stoppedMusic;
}
