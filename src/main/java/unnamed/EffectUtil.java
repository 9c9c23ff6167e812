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
	 * checksum refreshes it. var0 must be negative, or the first release throws.
	 */
	static final void processEffectQueue(byte var0) {
		try {
			for (StringRecord var1 = (StringRecord) GameState2.recordStore.records.first(); null != var1; var1 = (StringRecord) GameState2.recordStore.records.next()) {
				if (1567800059 * var1.checksum == -1) {
					if (var0 >= 0) {
						throw new IllegalStateException();
					}

					var1.count = 0;
					EntryStore.release(GameState2.recordStore, var1, (short) -6519);
				} else {
					var1.refresh();
				}
			}

		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pc.ks(" + ')');
		}
	}

	/**
	 * Shifts out the low 12 bits without sign, so 0x3005 gives 3.
	 */
	public static int getLevel(int var0, int var1) {
		try {
			return var0 >>> 12;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "pc.ap(" + ')');
		}
	}
}
