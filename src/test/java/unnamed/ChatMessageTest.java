/*
 * Posts two type-41 messages through ObjectStore and checks that each is found by its id and that
 * the two are linked in the order they arrived.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatMessageTest {

	@Test
	void messagesAreFoundByIdAndLinkedInArrivalOrder() {
		ObjectStore.sendMessage(41, "alice", "hello");
		ObjectStore.sendMessage(41, "bob", "hi");
		// Index 0 is the newest message of the type.
		int first = ObjectStore.getChildEntry(41, 1).id * 1352901255;
		int second = ObjectStore.getChildEntry(41, 0).id * 1352901255;

		assertEquals("hello", ObjectStore.getNode(first).nameC);
		// Links run both ways: next goes from the older message to the newer one, and parent goes
		// back.
		assertEquals(second, ObjectStore.getNextId(first));
		assertEquals(first, ObjectStore.getParentId(second));
	}
}
