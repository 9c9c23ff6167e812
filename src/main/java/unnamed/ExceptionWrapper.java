/*
 * Adds each method's tag onto one exception object as it is rethrown upward, and splits a packed
 * index; the region key table is a plain static slot.
 */
package unnamed;

/**
 * Wraps a RuntimeException with the tag of each method it passes through, so the log shows
 * the path it took. Also holds the region keys read by RegionLoader.
 */
public class ExceptionWrapper {

	static int[][] regionKeys;

	/**
	 * Returns error as a WrappedException whose message gains tag; an error that is already
	 * wrapped keeps its cause and appends the tag.
	 */
	public static WrappedException wrap(Throwable error, String tag) {
		WrappedException wrapped;
		if (error instanceof WrappedException) {
			wrapped = (WrappedException) error;
			// Reusing the same object keeps the first cause. For example, message "a" wrapped with
			// tag "b" becomes "a b".
			wrapped.message = wrapped.message + ' ' + tag;
		} else {
			wrapped = new WrappedException(error, tag);
		}

		return wrapped;
	}

	/**
	 * Returns the low 12 bits of index, the file within the group that EffectUtil.getLevel
	 * (index >>> 12) gives.
	 */
	static int valueFor(int index, int guard) {
		// For example, index 0x5007 gives file 7, while index >>> 12 gives group 5.
		return index & 4095;
	}
}
