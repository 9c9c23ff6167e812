/*
 * A recursive in-place quicksort that keeps a parallel short array aligned with the String keys by
 * making every swap on both arrays.
 */
package unnamed;

/**
 * Sorts a String key array together with a parallel short value array.
 */
public class Sorter {

	/**
	 * Quicksorts keys[lo..hi] into ascending String order, moving values[i] along with keys[i].
	 * The middle element is the pivot; keys equal to it go left only at odd positions.
	 */
	public static void sort(String[] keys, short[] values, int lo, int hi, byte guard) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			String pivot = keys[mid];
			// The pivot waits at hi during partitioning. store marks the end of the left side, and
			// the pivot is swapped into store at the end.
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			short pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int index = lo; index < hi; ++index) {
				if (keys[index].compareTo(pivot) < (index & 1)) {
					String key = keys[index];
					keys[index] = keys[store];
					keys[store] = key;
					short value = values[index];
					values[index] = values[store];
					values[store] = value;
					++store;
				}
			}

			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			sort(keys, values, lo, store - 1, guard);
			sort(keys, values, store + 1, hi, guard);
		}
	}
}
