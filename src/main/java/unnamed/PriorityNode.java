/*
 * A NameHolder that also implements Ignore. Every comparison method it overrides orders nodes by
 * their sortKey field through compareKey. Passing a node that is not a PriorityNode fails the cast
 * with ClassCastException.
 */
package unnamed;

import net.runelite.api.Ignore;

public class PriorityNode extends NameHolder implements Ignore {
	public static final int DEFAULT_CAPACITY = 512;
	static int sortCounter;
	int sortKey;

	@Override
	public int compareNameTo(final NameHolder otherNode, byte b) {
		try {
			return this.compareKey((PriorityNode) otherNode, -1672888753);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sy.aj(" + ')');
		}
	}

	/**
	 * Returns the z field of pos multiplied by a fixed constant.
	 */
	public static int getCountOf(final Position pos) {
		if (pos == null) {
			pos.getYTile();
		}

		return -1276273555 * pos.z;
	}

	int compareKey(final PriorityNode otherNode, int b) {
		try {
			// The result's sign orders two nodes. It is computed by int subtraction, so keys far
			// enough apart can wrap around and flip the sign.
			return -922311383 * this.sortKey - -922311383 * otherNode.sortKey;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sy.ap(" + ')');
		}
	}

	/**
	 * Computes the same difference as compareKey, but does not wrap exceptions.
	 */
	int differenceFrom(final PriorityNode otherNode) {
		return -922311383 * this.sortKey - -922311383 * otherNode.sortKey;
	}

	@Override
	public int compareByNameFirst(final Object otherNode) {
		return this.compareKey((PriorityNode) otherNode, -1874351536);
	}

	@Override
	public int compareTo(final Object otherNode) {
		try {
			return this.compareKey((PriorityNode) otherNode, -99918796);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "sy.compareTo(" + ')');
		}
	}

	@Override
	public int compareByNameSecond(final Object otherNode) {
		return this.compareKey((PriorityNode) otherNode, -1089174368);
	}

	@Override
	public int compareByNameThird(final Object otherNode) {
		return this.compareKey((PriorityNode) otherNode, -315893267);
	}

	@Override
	public int compareNameWith(final NameHolder otherNode) {
		return this.compareKey((PriorityNode) otherNode, -392835316);
	}

	PriorityNode() {
	}
}
