/*
 * Two fixed LoginMode instances that are compared by identity. Alongside them sit unrelated
 * statics and a quicksort that reorders a String key array and an int value array in step.
 */
package unnamed;

/**
 * How the client logs in (client.loginMode). Also holds the tile underlay ids and a pair sort.
 */
public class LoginMode {
	static final LoginMode PRIMARY = new LoginMode();
	static final LoginMode SECONDARY = new LoginMode();

	// Underlay id per plane and tile, 4 by 104 by 104 (TileData.allocateTileArrays).
	static short[][][] underlays;
	// Dropped on a static cache reset (KeyInputHandler.resetStaticCaches).
	static Object loadAttempts;

	/**
	 * Sorts keys ascending and moves values with them, so keys b, a, c with values 0, 1, 2 give
	 * values 1, 0, 2. Null keys end up after the others.
	 */
	static void sortPairs(String[] keys, int[] values, byte guard) {
		// An empty array gives high -1 and a one-element array gives high 0, so both return at
		// once.
		sortPairs(keys, values, 0, keys.length - 1);
	}

	// Quicksort of keys[low..high] with their values, as PairSorter.quickSortPairs does for longs.
	static void sortPairs(String[] keys, int[] values, int low, int high) {
		if (low < high) {
			// The middle element is swapped to the end as the pivot, so the partition scan from
			// low to high - 1 never touches it.
			int middle = (low + high) / 2;
			int store = low;
			String pivotKey = keys[middle];
			keys[middle] = keys[high];
			keys[high] = pivotKey;
			int pivotValue = values[middle];
			values[middle] = values[high];
			values[high] = pivotValue;

			// A null pivot sends every other key left. A null key never goes left of a non-null
			// pivot. Together these put nulls at the high end.
			for (int i = low; i < high; ++i) {
				// A key equal to the pivot goes left at odd i and stays right at even i, which
				// splits runs of equal keys over both sides.
				if (pivotKey == null || keys[i] != null && keys[i].compareTo(pivotKey) < (i & 1)) {
					String key = keys[i];
					keys[i] = keys[store];
					keys[store] = key;
					int value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			// store is the pivot's final place: every index below it holds keys that went left.
			// The pivot swaps back there from high, and each side is then sorted without it.
			keys[high] = keys[store];
			keys[store] = pivotKey;
			values[high] = values[store];
			values[store] = pivotValue;
			sortPairs(keys, values, low, store - 1);
			sortPairs(keys, values, store + 1, high);
		}
	}
}
