/*
 * Keeps per-cell route state in three parallel grids and adds two static helpers: computeTag packs
 * an entity's position, type, flag, level, id and view id into one long, and quickSortWithObjects
 * sorts a key array while moving a value array in step with it. reset must run before a new search
 * so that every cell reads as unreached; it does not touch tileColors.
 */
package unnamed;

/**
 * Route-finder state: the direction each cell was reached from, its distance, and a colour per
 * cell. Also holds the scene entity tag and a parallel quicksort.
 */
public class PathCalculator {

	/** The direction each cell was reached from; 0 for none. */
	int[][] directions;

	/** The distance of each cell from the start; 99999999 for unreached. */
	int[][] distances;

	/** A colour per cell. */
	int[][] tileColors;

	// Clears every direction and puts every distance back to its maximum.
	void reset() {
		// distances is indexed with the bounds of directions, so both grids must have the same
		// shape.
		for (int i = 0; i < this.directions.length; ++i) {
			for (int j = 0; j < this.directions[i].length; ++j) {
				this.directions[i][j] = 0;
				this.distances[i][j] = 99999999;
			}
		}
	}

	/**
	 * The tag the scene keeps for an entity: x in bits 0-6, y in bits 7-13, type in bits 14-16,
	 * the flag in bit 17, level in bits 18-19, id in bits 20-51 and the world view id in bits
	 * 52-63 (all ones for -1).
	 */
	static long computeTag(int level, int x, int y, int type, boolean flag, int id, int viewId, int guard) {
		// Each field is masked to its width before it is shifted, so an oversized value cannot
		// spill into its neighbour. Example: level 1, x 5, y 3 and type 2 give 5 + (3 << 7) + (2
		// << 14) + (1 << 18) = 5 + 384 + 32768 + 262144 = 295301.
		long tag = (long) (x & 127) | (long) (y & 127) << 7 | (long) (type & 7) << 14 | (long) (level & 3) << 18;
		if (flag) {
			tag |= 1L << 17;
		}
		// The id is masked to 32 bits so that a negative id does not sign-extend into the view id
		// bits above it.
		return tag | ((long) id & 0xffffffffL) << 20 | ((long) viewId & 4095L) << 52;
	}

	// Quicksort of keys from lo to hi with their paired values; null keys sort after the others.
	static void quickSortWithObjects(String[] keys, Object[] values, int lo, int hi, int guard) {
		// A range of zero or one element is already sorted, and this ends the recursion.
		if (lo < hi) {
			// The middle element is moved to hi and used as the pivot; values move with their keys.
			int mid = (lo + hi) / 2;
			int store = lo;
			String pivotKey = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivotKey;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;

			for (int i = lo; i < hi; ++i) {
				// A key equal to the pivot moves left at odd i, splitting runs of duplicates.
				if (pivotKey == null || keys[i] != null && keys[i].compareTo(pivotKey) < (i & 1)) {
					String key = keys[i];
					keys[i] = keys[store];
					keys[store] = key;
					Object value = values[i];
					values[i] = values[store];
					values[store++] = value;
				}
			}

			// The pivot goes to store, its final place. Both recursive calls leave store out, so
			// each range shrinks.
			keys[hi] = keys[store];
			keys[store] = pivotKey;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortWithObjects(keys, values, lo, store - 1, guard);
			quickSortWithObjects(keys, values, store + 1, hi, guard);
		}
	}

}
