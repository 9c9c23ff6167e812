/*
 * Sorts in place by recursive partitioning around a pivot parked at the high end. Every key swap
 * is mirrored in the value array, so each pair stays aligned. The guard is only passed along the
 * recursion.
 */
package unnamed;

/**
 * Sorts an int key array together with a parallel int value array.
 */
public class IntKeySorter {

	/**
	 * Quicksorts keys[lo..hi] ascending, moving values[i] along with keys[i]. The middle element
	 * is the pivot; keys equal to it go left only at odd positions, which splits runs of equal
	 * keys over both sides.
	 */
	public static void quickSort(int[] keys, int[] values, int lo, int hi, int guard) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			// pivot + 1 would wrap for Integer.MAX_VALUE, so no tie split there.
			int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;
			for (int index = lo; index < hi; ++index) {
				// At odd indices a key equal to the pivot counts as smaller. For keys {5,5,5},
				// lo=0 and hi=2, only index 1 moves left, so the pivot lands in the middle.
				if (keys[index] < pivot + (index & tieBreak)) {
					int key = keys[index];
					keys[index] = keys[store];
					keys[store] = key;
					int value = values[index];
					values[index] = values[store];
					values[store] = value;
					++store;
				}
			}

			// The pivot goes to store, its final place: everything left of it is smaller, or is a
			// tie from an odd index.
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			// The pivot slot is excluded, so each call's range shrinks by at least one and the
			// recursion ends.
			quickSort(keys, values, lo, store - 1, guard);
			quickSort(keys, values, store + 1, hi, guard);
		}
	}
}
