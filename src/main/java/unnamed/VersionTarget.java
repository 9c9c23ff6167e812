/*
 * All three methods overwrite version with the string given, so the last call wins, whichever
 * method it is.
 */
package unnamed;

/** Takes the runtime's version string (BitReader.writeVersion). */
public class VersionTarget {
	String version;

	void handleVersion(String version) {
		this.version = version;
	}

	/** A version starting with "1.". */
	void applyLegacyVersion(String version, short guard) {
		this.version = version;
	}

	void applyVersion(String version, byte guard) {
		this.version = version;
	}
}
