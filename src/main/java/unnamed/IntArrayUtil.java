/*
 * Groups three unrelated static helpers: an in-place range reversal, a load-handler trigger that
 * forwards to ChatEntityTimeComparator.playEffect, and a clear hook with an empty body.
 */
package unnamed;

/**
 * Int array helpers.
 */
public class IntArrayUtil {

	/**
	 * Reverses values[from..to], both ends included; from above to leaves the array as it is.
	 */
	public static void reverseRange(int[] values, int from, int to, byte guard) {
		// The indices close in from both ends, so an odd-length middle is never touched: from=0,
		// to=4 swaps (0,4) and (1,3) and leaves index 2.
		for (; from < to; ++from, --to) {
			int swap = values[from];
			values[from] = values[to];
			values[to] = swap;
		}
	}

	/**
	 * Runs the load handlers of the widgets of interface group (kind 0 of
	 * ResourceLoader.updateWidgetTree; kind 1 is the close handlers); a group not loaded is skipped.
	 */
	static void onLoad(int group, int guard) {
		ChatEntityTimeComparator.playEffect(group, 0, -376284385);
	}

	/**
	 * Clears the entry at index (the one Config2.getPendingIndex gives when a drag starts). What
	 * the entry is is not shown in the code, and getPendingIndex gives none yet, so it does nothing.
	 */
	static void clearAt(int index, byte guard) {
	}
}
