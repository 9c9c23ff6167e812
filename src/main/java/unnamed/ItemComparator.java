/*
 * Orders NameHolder objects through compareNameTo, with the direction set by the final reversed
 * flag fixed at construction. compare, compareObjects and compareElements all cast their arguments
 * and delegate to compareItems, which carries a token check. The static compareWith gives the same
 * order without that check or any exception wrapping. A separate static helper queues a ChildReady
 * on client.pendingChecks and adds its weight, scaled by a constant, to client.totalWeight.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders NameHolder values by name. With reversed true, first is compared with second; with
 * reversed false, the operands swap.
 */
public class ItemComparator implements Comparator {

	static final int DEFAULT_PRIORITY = 19;

	final boolean reversed;

	/**
	 * Uses Object.equals, so the result is true only when other is this very instance;
	 * identityMatch and equals give the same answer.
	 */
	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	int compareItems(NameHolder first, NameHolder second, int token) {
		try {
			int result;
			if (reversed) {
				// With reversed true, any token other than 1581670924 throws
				// IllegalStateException, which the catch below then wraps; each caller in this
				// class passes that value.
				if (token != 1581670924) {
					throw new IllegalStateException();
				}
				result = first.compareNameTo(second, (byte) -100);
			} else {
				result = second.compareNameTo(first, (byte) 16);
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wg.ap(").append(')').toString());
		}
	}

	/**
	 * Both arguments must be NameHolder, or the ClassCastException is wrapped and rethrown.
	 */
	@Override
	public int compare(Object first, Object second) {
		try {
			return compareItems((NameHolder) first, (NameHolder) second, 1581670924);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wg.compare(").append(')').toString());
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wg.equals(").append(')').toString());
		}
	}

	public int compareObjects(Object first, Object second) {
		return compareItems((NameHolder) first, (NameHolder) second, 1581670924);
	}

	public ItemComparator(boolean reversed) {
		this.reversed = reversed;
	}

	static void addClient(FileGroup group, String name, byte tag) {
		try {
			ChildReady child = new ChildReady(group, name);
			client.pendingChecks.add(child);
			client.totalWeight += -37191227 * child.weight;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("wg.ho(").append(')').toString());
		}
	}

	public boolean identityMatch(Object other) {
		return super.equals(other);
	}

	public static int compareWith(ItemComparator comparator, NameHolder first, NameHolder second) {
		return comparator.reversed ? first.compareNameTo(second, (byte) -57) : second.compareNameTo(first, (byte) 4);
	}

	public int compareElements(Object first, Object second) {
		return compareItems((NameHolder) first, (NameHolder) second, 1581670924);
	}
}
