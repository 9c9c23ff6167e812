package unnamed;

/**
 * Static helpers only. The constructor throws, so the class is never instantiated.
 */
public class EffectUtil {

	public static final int FRAME_A = 149;

	public static final int FRAME_B = 25;

	EffectUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Walks every record. A checksum of -1 zeroes the count and releases the record, and any other
	 * checksum refreshes it. guard must be negative, or the first release throws.
	 */
	static final void processEffectQueue(byte guard) {
		try {
			for (StringRecord record = (StringRecord) GameState2.recordStore.records.first(); null != record; record = (StringRecord) GameState2.recordStore.records.next()) {
				if (1567800059 * record.checksum == -1) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}

					record.count = 0;
					EntryStore.release(GameState2.recordStore, record, (short) -6519);
				} else {
					record.refresh();
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pc.ks(" + ')');
		}
	}

	/**
	 * Shifts out the low 12 bits without sign, so 0x3005 gives 3.
	 */
	public static int getLevel(int index, int guard) {
		try {
			return index >>> 12;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pc.ap(" + ')');
		}
	}
}
