package unnamed;

/** Game state changes, the client's files and location definitions. */
public class DisplayManager {
	/**
	 * Moves the game to a new state (10 on reload, 20 once the login mode is chosen, 40 when the
	 * connection is being re-established). What else a change of state starts is filled in by the
	 * start issue.
	 */
	static void setState(int state, byte guard) {
		ConfigKeys.gameState = state * 1310471197;
	}

	/** Opens one of the client's files in the given profile. Not yet clear from the files; the start issue fills it. */
	static BackingStore openFile(String name, String profile, boolean writable, byte guard) {
		return null;
	}

	/** The location definition of an id. Not yet clear from the files; the start issue fills it. */
	static LocationType lookup(int id, int guard) {
		return null;
	}

	/** The location id a chunk's base id stands for, -1 for none. Not yet clear from the files; the start issue fills it. */
	static int getKey(int baseId, int guard) {
		return -1;
	}
}
