/*
 * Hands out byte arrays and reuses pooled ones where possible. takeBuffer holds the BufferPool2
 * lock while it tries four fixed pools (100, 5000, 10000 and 30000 bytes) in that order, then the
 * size classes in CacheSizes, whose arrays sit in PlayerSync.tileData with counts in CacheCounts.
 * If nothing fits, it allocates a new array.
 */
package unnamed;

public class BufferPool {

	public static boolean hasRoom(CacheStore s) {
		return s.count * -811791685 < 398250717 * s.limits.capacity;
	}

	public static final int SLOT_MAX = 6;

	public static final int MODE_CLEAR = -2;

	public static final int MODE_FREE = -3;

	public static final int SLOT_MIN = 3;

	public static final int MODE_NONE = -1;

	public static final int SIZE_HUGE = 57;

	public static final int SIZE_LARGE = 18;

	/**
	 * A null object throws here, and an object that is not a TypedArray fails the cast with a
	 * RuntimeException; both are rethrown through ExceptionWrapper.wrap.
	 */
	static TypedArray asTypedArray(Object object, String label, int guard) {
		try {
			if (object == null)
				throw new RuntimeException();
			return (TypedArray) object;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "oc.ch(" + ')');
		}
	}

	/**
	 * Returns a byte[] from cache of the corresponding size. If there's none available, creates a fresh one.
	 * 
	 * @param size the minimum size required
	 * @param zero if true, a pooled buffer larger than the requested size may be returned
	 */
	public static byte[] takeBuffer(final int size, final boolean zero, final byte guard) {
		try {
			synchronized (BufferPool2.lock) {
				// When guard is 85, any size other than 100 throws here, and a size of 100 throws
				// at the next check unless the small pool returns a buffer first.
				if (size != 100 && guard == 85)
					throw new IllegalStateException();
				// A pool is used on an exact size match, or for a smaller request when zero allows
				// a larger buffer. For example, size 80 with zero true can take a 100-byte array,
				// while with zero false it skips this pool.
				if (size == 100 || size < 100 && zero) {
					if (BufferPool2.smallPoolCount * -1650397127 > 0) {
						// The count is lowered first and the new count indexes the top entry,
						// which is then nulled, so each pool acts as a stack that keeps no
						// reference to a buffer it has handed out.
						final byte[] buffer = BufferPool2.smallPool[(BufferPool2.smallPoolCount -= 16252425) * -1650397127];
						BufferPool2.smallPool[BufferPool2.smallPoolCount * -1650397127] = null;
						return buffer;
					}
				}
				if (size != 5000 && guard == 85)
					throw new IllegalStateException();
				if (size == 5000 || size < 5000 && zero) {
					if (BufferPool2.mediumPoolCount * -1068326063 > 0) {
						if (guard == 85)
							throw new IllegalStateException();
						final byte[] buffer = BufferPool2.mediumPool[(BufferPool2.mediumPoolCount -= -1362852431) * -1068326063];
						BufferPool2.mediumPool[BufferPool2.mediumPoolCount * -1068326063] = null;
						return buffer;
					}
				}
				if (size != 10000 && guard == 85)
					throw new IllegalStateException();
				if (size == 10000 || size < 10000 && zero) {
					if (BufferPool2.largePoolCount * 296986553 > 0) {
						if (guard == 85)
							throw new IllegalStateException();
						final byte[] buffer = BufferPool2.largePool[(BufferPool2.largePoolCount -= -1602736503) * 296986553];
						BufferPool2.largePool[BufferPool2.largePoolCount * 296986553] = null;
						return buffer;
					}
				}
				if (30000 != size && guard == 85)
					throw new IllegalStateException();
				if (30000 == size || size < 30000 && zero) {
					if (1218932761 * BufferPool2.hugePoolCount > 0) {
						final byte[] buffer = BufferPool2.hugePool[(BufferPool2.hugePoolCount -= 1805184041) * 1218932761];
						BufferPool2.hugePool[1218932761 * BufferPool2.hugePoolCount] = null;
						return buffer;
					}
				}
				if (PlayerSync.tileData != null) {
					if (guard == 85)
						throw new IllegalStateException();
					for (int i = 0; i < CacheSizes.sizes.length; i++) {
						if (size != CacheSizes.sizes[i] && guard == 85)
							throw new IllegalStateException();
						// Classes are scanned in array order, so with zero true the first listed
						// class that is large enough and not empty is chosen.
						if ((size == CacheSizes.sizes[i] || size < CacheSizes.sizes[i] && zero) && CacheCounts.counts[i] > 0) {
							if (guard == 85)
								throw new IllegalStateException();
							final byte[] buffer = PlayerSync.tileData[i][--CacheCounts.counts[i]];
							PlayerSync.tileData[i][CacheCounts.counts[i]] = null;
							return buffer;
						}
					}
				}
				if (zero) {
					if (guard == 85)
						throw new IllegalStateException();
					if (CacheSizes.sizes != null) {
						if (guard == 85)
							throw new IllegalStateException();
						for (int i = 0; i < CacheSizes.sizes.length; i++) {
							if (guard == 85)
								throw new IllegalStateException();
							if (size <= CacheSizes.sizes[i]) {
								if (guard == 85)
									throw new IllegalStateException();
								// A new array of the class size is created for the first class at
								// least as large as size whose count is below its slot array
								// length; otherwise the method ends with an exact-size array.
								if (CacheCounts.counts[i] < PlayerSync.tileData[i].length) {
									if (guard == 85)
										throw new IllegalStateException();
									return new byte[CacheSizes.sizes[i]];
								}
							}
						}
					}
				}
			}
			return new byte[size];
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "oc.aj(" + ')');
		}
	}

	BufferPool() throws Throwable {
		throw new Error();
	}

}
