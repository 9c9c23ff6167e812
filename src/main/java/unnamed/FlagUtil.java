/*
 * Holds a 64-entry DefinitionCache pool that three methods clear, a bit test of an entry's types
 * against the current FlagSource mask, and a range check for ASCII digits. The masks are fixed bit
 * sets: MASK_A is bits 0, 1, 3 and 4 (27), MASK_B bits 0 and 2 (5), MASK_C bits 8 to 10 (1792).
 */
package unnamed;

public class FlagUtil extends LinkedNode2 {
	static DefinitionCache pool = new DefinitionCache(64);
	public static final int MASK_A = 1 << 0 | 1 << 1 | 1 << 3 | 1 << 4;

	public static final int MASK_B = 1 << 0 | 1 << 2;

	public static final int MASK_C = 1 << 8 | 1 << 9 | 1 << 10;

	public static void flushCache() {
		pool.clear();
	}

	public static boolean hasFlag(WorldEntry entry) {
		if (entry == null) {
			return entry.isFlagged();
		} else {
			// True when any bit of the scaled typesMask is also set in the mask FlagSource.current
			// returns.
			return (FlagSource.current.getMask((byte) 122) & entry.typesMask * 1101765481) != 0;
		}
	}

	FlagUtil() throws Throwable {
		throw new Error();
	}

	public static void flushPool() {
		pool.clear();
	}

	public static void resetPool() {
		pool.clear();
	}

	// The guard argument must always be 10; any other value is rejected.
	public static boolean isDigit(char c, byte guard) {
		try {
			if (c >= '0') {
				if (guard != 10) {
					throw new IllegalStateException();
				}

				if (c <= '9') {
					if (guard != 10) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			// Runtime exceptions, including the guard check, are rethrown wrapped with a fixed
			// label.
			throw ExceptionWrapper.wrap(e, "hz.ah(" + ')');
		}
	}
}
