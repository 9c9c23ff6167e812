package unnamed;

/**
 * Int array helpers.
 */
public class IntArrayUtil {

	/**
	 * Reverses values[from..to], both ends included; from above to leaves the array as it is.
	 */
	public static void reverseRange(int[] values, int from, int to, byte guard) {
		for (; from < to; ++from, --to) {
			int swap = values[from];
			values[from] = values[to];
			values[to] = swap;
		}
	}
}
