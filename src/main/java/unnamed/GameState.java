/*
 * A single static flag, false until set and not reset here.
 */
package unnamed;

/** Holds the flag GroupNode sets when a frame's state was reset. */
public class GameState {
	static boolean updated;
}
