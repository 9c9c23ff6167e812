package unnamed;

import java.io.File;
import java.io.IOException;

/** Game state changes, the client's files and location definitions. */
public class DisplayManager {
	/**
	 * Moves the game to a new state (10 on reload, 20 once the login mode is chosen, 40 when the
	 * connection is being re-established). The code shows no other effect of a change of state.
	 */
	static void setState(int state, byte guard) {
		ConfigKeys.gameState = state * 1310471197;
	}

	/**
	 * Opens one of the client's own files, for reading or for writing from its start. Its name is
	 * the profile the caller passes, then the name, then ".dat", in the cache folder (as
	 * client.openSettings names them: preferences.dat, varcs2.dat). A file that cannot be opened
	 * (for reading: one not written yet) gives null, which the callers pass over.
	 */
	static BackingStore openFile(String name, String profile, boolean writable, byte guard) {
		try {
			return new BackingStore(new File(CacheLocation.cacheFile, profile + name + ".dat"), writable ? "rw" : "r", -1L);
		} catch (IOException e) {
			return null;
		}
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
