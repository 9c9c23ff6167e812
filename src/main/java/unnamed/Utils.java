package unnamed;

public class Utils {

	static final long UNSIGNED_INT_MASK = 4294967295L;

	public static final int FLAG_EIGHT = 8;

	public static final int FLAG_TEN = 10;

	public static final int FLAG_FOURTEEN = 14;

	public static final int FLAG_FOUR = 4;

	public static final int FLAG_FIFTEEN = 15;

	static String lastLabel;

	/** The camera's easing speed, per mille of the remaining distance per step (read as cameraSpeed * 696445253). */
	static int cameraSpeed;

	public static void setActiveSource(Archive2 source, int index) {
		try {
			ObjectDefinition.archive = source;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "py.ap(" + ')');
		}
	}

	/**
	 * Always throws, so Utils is never instantiated.
	 */
	Utils() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns 100 when the state check passes and 99 while a request is pending. Otherwise it
	 * returns store progress.
	 */
	public static int computeLevel(FileGroup group) {
		if (group == null) {
			group.getPendingCount();
		}

		if (1 == 7418749 * group.state || group.prefetch && 2 == group.state * 7418749) {
			return 100;
		} else if (group.blockData != null) {
			return 99;
		} else {
			int progress = PageCacheManager.progressOf(group.store, SlotType.MAX.value * -897419331, 111504285 * group.id, (byte)-50);
			// Capped at 99, so 100 comes only from the state check above.
			if (progress >= 100) {
				progress = 99;
			}

			return progress;
		}
	}

	/** The smallest power of two not below count: the bucket count of a table for count entries. */
	static int tableCapacity(int count, int guard) {
		int capacity = 1;
		while (capacity < count) {
			capacity <<= 1;
		}
		return capacity;
	}
}
