/*
 * Defines a runtime exception whose message is built by String.format from the given format and
 * arguments. Static helpers store an event's flags, return a loader's entry list and total
 * weight-table counts for one value.
 */
package unnamed;

import java.util.ArrayList;

public class FormattedRuntimeException extends RuntimeException {

	public FormattedRuntimeException(String format, Object[] args) {
		super(String.format(format, args));
	}

	public static void setIndex(ScriptEventImpl event, int value) {
		if (event == null) {
			event.getArguments();
		}

		event.flags = value * -497652869;
	}

	/**
	 * Returns the loader's own list, so later changes to it show through to the caller.
	 */
	public static ArrayList getList(ManifestLoader loader) {
		return loader.data.entries;
	}

	/**
	 * Looks up the table cached under groupKey and returns 0 when none is cached or when the
	 * target is -1. Otherwise it adds counts[i] wherever values[i] equals the target; for example,
	 * values {3,5,3} with counts {2,4,1} give 3 for target 3. The loop runs to counts.length, so
	 * values must be at least that long.
	 */
	static int sumCountsForValue(int groupKey, int targetValue, int dummy) {
		try {
			WeightTable table = (WeightTable) BoundedCache.get(WeightTable.cache, groupKey);
			if (table == null) {
				return 0;
			} else if (-1 == targetValue) {
				if (dummy == -133331120) {
					throw new IllegalStateException();
				}

				return 0;
			} else {
				int sum = 0;

				for (int i = 0; i < table.counts.length; ++i) {
					if (dummy == -133331120) {
						throw new IllegalStateException();
					}

					if (table.values[i] == targetValue) {
						sum += table.counts[i];
					}
				}

				return sum;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "ry.an(" + ')');
		}
	}

	static final int MAX_INDEX = 16383;

	static final int BYTE_RANGE = 256;
}
