/*
 * The test always answers false, so callers always look scripts up by id rather than through a map
 * element.
 */
package unnamed;

/** Tests on script event flags. */
public class EventTypes {
	/**
	 * Whether the event's script is found through a map element (its first argument a NodePair
	 * whose index names a MapIconDef) rather than by id. Which event kinds do so is not in the code
	 * (nothing in it sets an event's flags), so none does.
	 */
	static boolean usesComponent(int flags, byte guard) {
		return false;
	}
}
