/*
 * Provides a paired quicksort that orders String names while moving their long ids alongside them.
 * It also provides a bounds check that passes a rectangle to a CollisionFlags map. Each instance
 * carries a flags int and its own Position.
 */
package unnamed;

public class PairSorter {
	int flags;
	static final int DEFAULT_SIZE = 28;
	final Position buffer = new Position();

	PairSorter() {
	}

	public static boolean checkBounds(final CollisionFlags map, final int x, final int y, final int width, final int height) {
		if (map == null) {
			map.setArea(x, x, x, x);
		}

		// The rectangle (x, y, width, height) is tested against the map's own area by the map's
		// contains method.
		return map.contains(map.area, x, y, width, height);
	}

	// Quicksort of names with their paired ids; null names sort to the front.
	public static void quickSortPairs(final String[] names, final long[] ids, final int i, final int n, int check) {
		try {
			if (i < n) {
				if (check == -1692036105) {
					throw new IllegalStateException();
				}

				// The middle element becomes the pivot and is parked at n, and its id moves with
				// it.
				int i1 = (i + n) / 2;
				int i2 = i;
				String pivotName = names[i1];
				names[i1] = names[n];
				names[n] = pivotName;
				long pivotId = ids[i1];
				ids[i1] = ids[n];
				ids[n] = pivotId;

				for (int i3 = i; i3 < n; ++i3) {
					if (check == -1692036105) {
						return;
					}

					// A null pivot skips the test, so every element moves before it. A null name
					// never moves before a non-null pivot. As a result, nulls end up after all
					// non-null names.
					if (pivotName != null) {
						if (check == -1692036105) {
							return;
						}

						if (null == names[i3]) {
							continue;
						}

						if (check == -1692036105) {
							throw new IllegalStateException();
						}

						// At odd indices, names equal to the pivot move left because compareTo of
						// 0 is below 1. At even indices they stay right, which splits runs of
						// duplicates.
						if (names[i3].compareTo(pivotName) >= (i3 & 1)) {
							continue;
						}

						if (check == -1692036105) {
							throw new IllegalStateException();
						}
					}

					String tmpName = names[i3];
					names[i3] = names[i2];
					names[i2] = tmpName;
					long tmpId = ids[i3];
					ids[i3] = ids[i2];
					ids[i2++] = tmpId;
				}

				names[n] = names[i2];
				names[i2] = pivotName;
				ids[n] = ids[i2];
				ids[i2] = pivotId;
				// The pivot is already at i2, so the recursion covers each side without it. The
				// check values passed here differ from the guard value.
				quickSortPairs(names, ids, i, i2 - 1, 1641310180);
				quickSortPairs(names, ids, 1 + i2, n, 1982706295);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ta.al(" + ')');
		}
	}
}
