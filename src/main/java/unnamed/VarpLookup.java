package unnamed;

/**
 * The value of a varbit: a bit range of one varp. Which varp and which bits each varbit covers
 * comes from the varbit definitions, and no code here reads those, so the lookup throws instead
 * of guessing.
 */
public class VarpLookup {

	// The current value of varbit varbitId.
	static int getVarpIndex(int varbitId, int guard) {
		throw new UnsupportedOperationException("varbit definitions");
	}

}
