package unnamed;

/** Game state changes, the client's files and location definitions. */
public class DisplayManager {
	/**
	 * Moves the game to a new state (10 on reload, 20 once the login mode is chosen, 40 when the
	 * connection is being re-established) and logs it. The code shows no other effect of a change
	 * of state.
	 */
	static void setState(int state, byte guard) {
		ConfigKeys.gameState = state * 1310471197;
		client.logger.info("game state {}", state);
	}

	/**
	 * Opens one of the client's files in the given profile. Where a name and profile lie on disk is
	 * not in the code (nothing sets StorageConfig.active or ClientSettings.current), so it opens
	 * none.
	 */
	static BackingStore openFile(String name, String profile, boolean writable, byte guard) {
		return null;
	}

	/**
	 * The location definition of an id. The archive and byte layout of location definitions are not
	 * in the code, so it gives none.
	 */
	static LocationType lookup(int id, int guard) {
		return null;
	}

	/**
	 * The location id a world-map icon's base id stands for, -1 for none. That mapping is not in
	 * the code, so it gives none.
	 */
	static int getKey(int baseId, int guard) {
		return -1;
	}
}
