/*
 * Checks that ObjectCache.get returns the very object stored under a key, null for a key never
 * put, and null for every key after reset.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ObjectCacheTest {

	@Test
	void returnsTheValueHeldUnderEachKey() {
		ObjectCache cache = new ObjectCache(16);
		String first = "first";
		String second = "second";
		// Entries go straight into the cache's table, so get is tested apart from any loading.
		BoundedCache.put(cache.table, new SoftHolder(first, 1), 7L);
		BoundedCache.put(cache.table, new SoftHolder(second, 1), 23L);

		assertSame(first, ObjectCache.get(cache, 7L));
		assertSame(second, ObjectCache.get(cache, 23L));
		assertNull(ObjectCache.get(cache, 8L));

		cache.reset();
		assertNull(ObjectCache.get(cache, 7L));
	}
}
