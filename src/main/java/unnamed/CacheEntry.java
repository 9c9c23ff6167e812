/*
 * Abstract base for entries linked through LinkedNode2. Subclasses decide how the value is held,
 * and size is fixed at construction for the cache's accounting.
 */
package unnamed;

/**
 * An entry of an ObjectCache: a holder of one cached value, kept strongly (ObjectHolder) or softly
 * (SoftHolder). size is what the entry counts for in its cache.
 */
public abstract class CacheEntry extends LinkedNode2 {

	int size;

	CacheEntry(int size) {
		this.size = size;
	}

	/**
	 * The held value, or null once a soft value has been collected.
	 */
	abstract Object get();

	abstract Object getValue();

	abstract Object peek();

	abstract boolean isSoft();

	abstract boolean isReclaimable();
}
