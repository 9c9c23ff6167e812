/*
 * Checks that LinkedList2 keeps insertion order, and tests detach, re-adding a node, size and
 * takeFirst. walk uses first() and then the static next(list), so the list itself holds the cursor
 * and only one walk can run at a time.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class LinkedList2Test {

	private static String walk(LinkedList2 list) {
		StringBuilder out = new StringBuilder();
		for (LinkedNode node = list.first(); node != null; node = LinkedList2.next(list)) {
			out.append(((IntegerValueNode) node).value);
		}
		return out.toString();
	}

	@Test
	void keepsInsertionOrderAndUnlinksDetachedOrReaddedNodes() {
		LinkedList2 list = new LinkedList2();
		IntegerValueNode one = new IntegerValueNode(1);
		IntegerValueNode two = new IntegerValueNode(2);
		IntegerValueNode three = new IntegerValueNode(3);
		LinkedList2.addLast(list, one);
		LinkedList2.addLast(list, two);
		LinkedList2.addLast(list, three);
		assertEquals("123", walk(list));

		// detach unlinks the node without being given the list.
		two.detach();
		assertEquals("13", walk(list));
		// Adding a node that is already in the list moves it to the end, so "13" becomes "31".
		list.add(one);
		assertEquals("31", walk(list));
		// The size is 2, so moving one did not count it twice.
		assertEquals(2, list.size());

		assertEquals(three, list.takeFirst());
		assertEquals(one, list.takeFirst());
		// An empty list gives null rather than throwing.
		assertNull(list.takeFirst());
		assertEquals(0, list.size());
	}
}
