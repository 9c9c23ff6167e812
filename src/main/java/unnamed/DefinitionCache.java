/*
 * LRU cache on a LinkedHashMap kept in access order: get counts as a use, and an entry is evicted
 * once the size passes capacity.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bounded key-to-value cache of decoded definitions, models, sprites and fonts: once full, the
 * least recently used entry makes room for a new one.
 */
public class DefinitionCache {

	final int capacity;
	final LinkedHashMap<Long, Object> entries;

	public DefinitionCache(int capacity) {
		this.capacity = capacity;
		// Access order (true) moves an entry to the end on get, so the eldest entry is the least
		// recently used, not the first inserted.
		this.entries = new LinkedHashMap<Long, Object>(16, 0.75F, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
				// Checked after each put: with capacity 64, the 65th distinct key evicts one
				// entry, leaving 64.
				return this.size() > DefinitionCache.this.capacity;
			}
		};
	}

	/**
	 * The value under key, or null; a hit becomes the most recently used entry.
	 */
	public Object get(long key) {
		return this.entries.get(key);
	}

	public void remove(long key) {
		this.entries.remove(key);
	}

	public void clear() {
		this.entries.clear();
	}

	/**
	 * Stores value under key, evicting the least recently used entry when the cache is full.
	 */
	public static void put(DefinitionCache cache, Object value, long key) {
		cache.entries.put(key, value);
	}
}
