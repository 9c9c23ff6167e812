/*
 * Sorts a FriendList through a chain of two comparators, rank first and then name, and checks the
 * order of names.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ChatEntityOrderComparatorTest {

	private static FriendEntry2 member(FriendList list, String name, int rank) {
		FriendEntry2 entry = (FriendEntry2) FriendListTest.add(list, name, null);
		entry.order = rank * 633256399;
		return entry;
	}

	@Test
	void higherRankFirstThenTheChainedNameOrder() {
		FriendList list = new FriendList(null);
		member(list, "dave", 1);
		member(list, "bob", 3);
		member(list, "carol", 1);
		member(list, "amy", 0);
		// The first comparator sorts by rank; ties go to the next one in the chain (by name).
		list.setComparator(new ChatEntityOrderComparator(false), 0);
		// This second comparator is chained after the rank one; its name order only breaks ties.
		list.setComparator(new EntryComparator2(true), 0);
		list.sortItems();

		StringBuilder order = new StringBuilder();
		for (int i = 0; i < list.getCountChecked(1168630001); ++i) {
			order.append(list.getItemAt(i, (byte) 1).getName()).append(' ');
		}
		// Traced: bob (rank 3) comes first; carol and dave tie at rank 1 and go by name; amy (rank
		// 0) is last.
		assertEquals("bob carol dave amy ", order.toString());
	}
}
