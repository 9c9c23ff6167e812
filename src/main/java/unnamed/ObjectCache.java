/*
 * Pairs a BoundedCache for lookup by key with a NodeList that keeps the order of use. get finds an
 * entry through the table, puts it at the end of the queue and returns the value it holds.
 */
package unnamed;

/**
 * Cache of values held by CacheEntry holders (ObjectHolder, SoftHolder), filed by long key in
 * table; queue keeps the entries in order of use, the most recently used last.
 */
public class ObjectCache {

	final int buckets;

	BoundedCache table;

	NodeList queue = new NodeList();

	public ObjectCache(int buckets) {
		// buckets is kept so reset can rebuild a table of the same size.
		this.buckets = buckets;
		this.table = new BoundedCache(buckets);
	}

	/**
	 * Returns the value filed under key, or null; a found entry becomes the most recently used.
	 * A soft value that has been collected also gives null.
	 */
	public static Object get(ObjectCache cache, long key) {
		CacheEntry entry = (CacheEntry) BoundedCache.get(cache.table, key);
		if (entry == null) {
			return null;
		}

		attachNode(cache, entry);
		return entry.get();
	}

	/**
	 * Moves the entry to the end of the use queue; a null entry is ignored.
	 */
	public static void attachNode(ObjectCache cache, CacheEntry entry) {
		if (entry != null) {
			cache.queue.addLast(entry);
		}
	}

	/**
	 * Drops every entry.
	 */
	public void reset() {
		this.queue.clearAll();
		// The table is replaced rather than emptied, so its entries are dropped along with the old
		// table.
		this.table = new BoundedCache(this.buckets);
	}
}
