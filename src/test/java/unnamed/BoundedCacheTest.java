/*
 * Checks BoundedCache as a keyed lookup over nodes kept in insertion order: keys in one bucket
 * stay distinct, filing a node again moves it, and pollFirst drops the oldest node from both the
 * order and the lookup.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class BoundedCacheTest {

	@Test
	void findsEachNodeByItsKeyEvenInOneBucket() {
		BoundedCache table = new BoundedCache(16);
		IntegerValueNode a = new IntegerValueNode(10);
		IntegerValueNode b = new IntegerValueNode(20);
		// 5 and 21 fall in the same bucket of 16.
		BoundedCache.put(table, a, 5L);
		BoundedCache.put(table, b, 21L);
		assertEquals(a, BoundedCache.get(table, 5L));
		assertEquals(b, BoundedCache.get(table, 21L));
		// 37 % 16 is also 5, so this null shows the bucket's chain compares the full key.
		assertNull(BoundedCache.get(table, 37L));

		// Filing a node again moves it to its new key.
		BoundedCache.put(table, a, 6L);
		assertNull(BoundedCache.get(table, 5L));
		assertEquals(a, BoundedCache.get(table, 6L));

		// b is first now: filing a again under key 6 moved it behind b.
		assertEquals(b, table.pollFirst());
		assertNull(BoundedCache.get(table, 21L));
		assertEquals(a, table.first());
		assertNull(table.nextNode());
	}
}
