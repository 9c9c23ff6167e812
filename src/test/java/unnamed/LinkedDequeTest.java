/*
 * Checks that LinkedDeque keeps addLast order, that a node can unlink itself, and that
 * Iterator.remove and clear work. worlds writes the order as a string of digits.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

class LinkedDequeTest {

	private static PendingEntry entry(int world) {
		PendingEntry entry = new PendingEntry();
		entry.world = world;
		return entry;
	}

	private static String worlds(LinkedDeque deque) {
		StringBuilder out = new StringBuilder();
		for (Iterator it = deque.iterator(); it.hasNext(); ) {
			out.append(((PendingEntry) it.next()).world);
		}
		return out.toString();
	}

	@Test
	void keepsOrderUnlinksAndClears() {
		LinkedDeque deque = new LinkedDeque();
		PendingEntry two = entry(2);
		deque.addLast(entry(1));
		deque.addLast(two);
		deque.addLast(entry(3));
		assertEquals("123", worlds(deque));

		// Only the node is passed, so the links are held in the nodes themselves.
		DoublyLinkedNode.unlinkNode(two);
		assertEquals("13", worlds(deque));

		Iterator it = deque.iterator();
		it.next();
		// remove drops the element that next just returned, world 1.
		it.remove();
		assertEquals("3", worlds(deque));

		deque.clear();
		assertFalse(deque.iterator().hasNext());
	}
}
