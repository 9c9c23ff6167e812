package unnamed;

public class Level2 implements ValueSource {

	public static void reset(Accumulator a) {
		a.buffer.offset = -1396955417;
	}

	static final int MAGIC = 83;

	final public int code;

	static int[] levels;

	/** The width of each sprite of the set being decoded; null once the sprites are built. */
	static int[] widths;

	public static final Level2 ZERO = new Level2(0, 0);

	static final Level2 ONE = new Level2(1, 1);

	static final Level2 TWO = new Level2(2, 2);

	/**
	 * Returns a new array of all instances.
	 */
	public static Level2[] values() {
		return new Level2[] { ZERO, ONE, TWO };
	}

	/**
	 * Returns a new array of all instances.
	 */
	public static Level2[] copyValues() {
		return new Level2[] { ZERO, ONE, TWO };
	}

	public static void setup(final Archive2 archive, final int id) {
		try {
			// The archive must be stored first, because the count is read back from
			// CacheHolder.archive.
			CacheHolder.archive = archive;
			SpotAnimation2.archiveRevision = Archive2.getGroupFileCount(CacheHolder.archive, 16, -1782497253) * -1606410323;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "oe.ap(" + ')');
		}
	}

	int level;

	/**
	 * Code and level are stored multiplied by constants, and each accessor applies its own
	 * multiplier.
	 */
	Level2(final int code, final int level) {
		this.code = 736356111 * code;
		this.level = level * -1602775761;
	}

	@Override
	public int readByteValue(final byte initiator) {
		try {
			return 518902223 * level;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "oe.aj(" + ')');
		}
	}

	@Override
	public int readFirst() {
		return 518902223 * level;
	}

	@Override
	public int readLast() {
		return 518902223 * level;
	}

}
