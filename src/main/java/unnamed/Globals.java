/*
 * A BitSet of enabled ids. Ids never set read as false, and a negative id throws.
 */
package unnamed;

import java.util.BitSet;

/** Holds the set of ids whose flag is on (VersionConfig.applyVersion). */
public class Globals {
	static Globals flags;

	final BitSet enabled = new BitSet();

	boolean isEnabled(int id, int guard) {
		return this.enabled.get(id);
	}
}
