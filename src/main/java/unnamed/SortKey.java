/*
 * Pairs a key with a value and orders instances by comparing each priority after multiplying it by
 * the same fixed constant. Equality and hashing use only the value, so two entries can be equal
 * yet compare as different, or compare as 0 while being unequal. A sorted set or map keyed on
 * these would treat entries with equal priority as the same element. The equals-style methods
 * throw IllegalArgumentException for anything that is not a SortKey, including null, instead of
 * returning false.
 */
package unnamed;

import java.util.Arrays;

public final class SortKey implements Comparable {

	Object key;
	Object value;
	long priority;
	long timestamp;
	public static final int STATE_READY = 2;

	/**
	 * priority and timestamp start at 0, so new entries compare as equal until priority is set.
	 */
	SortKey(Object k, Object v) {
		key = k;
		value = v;
	}

	public int compareObject(Object other) {
		return compareByPriority((SortKey) other, (byte) -124);
	}

	/**
	 * Matches by value alone and ignores the key and the priority; a null value makes this throw.
	 */
	public boolean sameValue(Object other) {
		if (other instanceof SortKey) {
			SortKey otherKey = (SortKey) other;
			return value.equals(otherKey.value);
		} else {
			throw new IllegalArgumentException();
		}
	}

	int comparePriorityWith(SortKey other) {
		// Returns -1, 1 or 0, the same result as compareByPriority and the two static comparators.
		if (priority * -4853514340487862447L < other.priority * -4853514340487862447L) {
			return -1;
		} else if (priority * -4853514340487862447L > -4853514340487862447L * other.priority) {
			return 1;
		} else {
			return 0;
		}
	}

	public int computeValueHash() {
		return value.hashCode();
	}

	public boolean matchesValue(Object other) {
		if (other instanceof SortKey) {
			SortKey otherKey = (SortKey) other;
			return value.equals(otherKey.value);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public int compareWithObject(Object other) {
		return compareByPriority((SortKey) other, (byte) -101);
	}

	/**
	 * Grows the array to twice its length plus one, so 8 slots become 17 and an empty array
	 * becomes 1; Arrays.copyOf fills the new slots with null.
	 */
	public static void growArray(EntryQueue queue) {
		int newSize = queue.entries.length << 1;
		newSize += 1;
		queue.entries = Arrays.copyOf(queue.entries, newSize);
	}

	@Override
	public int compareTo(Object other) {
		try {
			return compareByPriority((SortKey) other, (byte) -102);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sa.compareTo(" + ')');
		}
	}

	/**
	 * Both priorities pass through the same multiplication before the three-way test, and equal
	 * products give 0.
	 */
	int compareByPriority(SortKey other, byte dummy) {
		try {
			if (priority * -4853514340487862447L < other.priority * -4853514340487862447L) {
				if (dummy >= 1) {
					throw new IllegalStateException();
				}

				return -1;
			} else if (priority * -4853514340487862447L > -4853514340487862447L * other.priority) {
				if (dummy >= 1) {
					throw new IllegalStateException();
				}

				return 1;
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sa.ap(" + ')');
		}
	}

	public int valueHash() {
		return value.hashCode();
	}

	int comparePriorityTo(SortKey other) {
		if (priority * -4853514340487862447L < other.priority * -4853514340487862447L) {
			return -1;
		} else if (priority * -4853514340487862447L > -4853514340487862447L * other.priority) {
			return 1;
		} else {
			return 0;
		}
	}

	public int compareAny(Object other) {
		return compareByPriority((SortKey) other, (byte) -125);
	}

	@Override
	public int hashCode() {
		try {
			// Hashes by value only, which is consistent with equals; a null value throws here.
			return value.hashCode();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sa.hashCode(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (other instanceof SortKey) {
				SortKey otherKey = (SortKey) other;
				return value.equals(otherKey.value);
			} else {
				// A non-SortKey argument, null included, fails with IllegalArgumentException,
				// which is then rethrown wrapped.
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "sa.equals(" + ')');
		}
	}

	public static int compareStatic(SortKey a, SortKey b) {
		// A static form of the priority comparison for use where a comparator taking two arguments
		// is needed.
		if (a.priority * -4853514340487862447L < b.priority * -4853514340487862447L) {
			return -1;
		} else if (a.priority * -4853514340487862447L > -4853514340487862447L * b.priority) {
			return 1;
		} else {
			return 0;
		}
	}

	public static int comparePriorityStatic(SortKey a, SortKey b) {
		if (a.priority * -4853514340487862447L < b.priority * -4853514340487862447L) {
			return -1;
		} else if (a.priority * -4853514340487862447L > -4853514340487862447L * b.priority) {
			return 1;
		} else {
			return 0;
		}
	}

}
