/*
 * Exercises Animator as a chained hash table of nodes keyed by long values, with 4 buckets. Nodes
 * go in through put and insert and are then walked by the iterator, with one node detached during
 * the walk. After that, get must miss the detached key, and the static clear must leave no nodes,
 * no keys and no first entry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.jupiter.api.Test;

class AnimatorTest {

	@Test
	void iteratorVisitsEveryNodeOnceAndClearEmptiesTheTable() {
		Animator table = new Animator(4);
		IntegerValueNode a = new IntegerValueNode(1);
		IntegerValueNode b = new IntegerValueNode(2);
		IntegerValueNode c = new IntegerValueNode(3);
		// 1 and 5 share a bucket of 4; 2 has one of its own.
		table.put(a, 1);
		table.put(b, 5L);
		table.insert(c, 2);

		Set seen = new HashSet();
		for (Iterator it = table.iterator(); it.hasNext();) {
			LinkedNode node = (LinkedNode) it.next();
			assertTrue(seen.add(node));
			// Detaching the node just returned does not break the walk.
			if (node == a)
				node.detach();
		}
		assertEquals(Set.of(a, b, c), seen);
		// Detaching a unlinks it from its bucket, so key 1 finds nothing while key 5 in the same
		// bucket still resolves.
		assertNull(table.get(1));
		assertEquals(b, table.get(5));

		Animator.clear(table);
		assertFalse(table.iterator().hasNext());
		assertNull(table.get(2L));
		assertNull(table.first());
	}
}
