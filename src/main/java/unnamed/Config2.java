/*
 * Each instance wraps one final mask. Some static types are built with mask 0, the rest stay null
 * until assigned, and getPendingIndex returns a constant.
 */
package unnamed;

/** A world type: the bit it sets in a world's type mask. */
public class Config2 {
	// The world types the files test. Their masks are game data, set where the program sets them;
	// those a job tests on every world are 0 until then (no world has the type).
	static Config2 DEADMAN = new Config2(0);
	static Config2 SEASONAL = new Config2(0);
	static Config2 SPEEDRUNNING = new Config2(0);
	static Config2 flagsA;
	static Config2 flagsB;
	static Config2 flagsC;
	static Config2 flagsD;
	// The world list's sort (WorldEntry.sortWorlds, key 3) tests this type on every entry.
	static Config2 flagsE = new Config2(0);
	static Config2 flagsF;
	static Config2 flagsG;
	static Config2 flagsH;
	static Config2 flagsI;
	static Config2 flagsJ;
	static Config2 flagsK;

	/**
	 * final, so a type's mask never changes once built. Giving a type another mask means replacing
	 * its static field with a new instance.
	 */
	final int mask;

	Config2(int mask) {
		this.mask = mask;
	}

	int getMask(byte guard) {
		return this.mask;
	}

	/**
	 * The index CurveLoadRangeTask.startGame clears (IntArrayUtil.clearAt), -1 for none. Nothing
	 * calls startGame and no field holds such an index, so it gives none.
	 */
	static int getPendingIndex(int guard) {
		return -1;
	}
}
