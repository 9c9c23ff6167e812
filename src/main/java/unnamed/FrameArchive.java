/*
 * Builds elements on demand and files each in the bounded cache under its index. createElement
 * always makes a new slot, whatever the cache already holds for that index.
 */
package unnamed;

/**
 * A numbered set of FixedPointSlot elements, each built on first use and then kept in cache;
 * NodeIterator2 walks it by index.
 */
public class FrameArchive {

	/** The elements built so far, filed by index. */
	BoundedCache cache;

	/** Number of elements. */
	int size;

	int count(byte guard) {
		return this.size;
	}

	/** Builds the element with the given index and keeps it in the cache. */
	static FixedPointSlot createElement(FrameArchive archive, int index, int guard) {
		FixedPointSlot slot = new FixedPointSlot(index);
		BoundedCache.put(archive.cache, slot, (long) index);
		return slot;
	}

}
