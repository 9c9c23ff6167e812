/*
 * A single static Player slot, null until it is assigned.
 */
package unnamed;

/** Holds the local player. */
public class LocalState {
	static Player localPlayer;
}
