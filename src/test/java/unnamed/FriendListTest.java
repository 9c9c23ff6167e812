/*
 * Checks lists keyed by Anchor names. FriendList finds a friend by any spelling that gives the
 * same Anchor, tells online friends by their world and removes by name. IgnoreList matches a
 * current name or a previous one. add performs the steps of adding an entry directly, so the lists
 * can be built with a null host.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FriendListTest {

	// The steps of NameableStore.addEntry, without the name-change event it posts to the host.
	static NameHolder add(NameableStore store, String name, String previous) {
		NameHolder entry = store.createEntry((byte) 1);
		entry.initNames(new Anchor(name), previous == null ? null : new Anchor(previous));
		// The entry is appended to the item list and then filed by name; getItemAt and the name
		// lookups below rely on both steps.
		store.appendItemFast(entry);
		store.storeEntry(entry);
		return entry;
	}

	@Test
	void friendsAreFoundByAnySpellingOfTheirNameAndRemovedByName() {
		FriendList friends = new FriendList(null);
		NameHolder alice = add(friends, "Alice_B", null);
		add(friends, "Carol", null);

		assertEquals(2, friends.getCountChecked(1168630001));
		assertSame(alice, friends.findAnyChecked(new Anchor("alice b"), (byte) 2));
		// "Alice_B", "alice b" and "ALICE  B" all match, so case, the underscore and the doubled
		// space make no difference.
		assertTrue(FriendList.isFriendStatic(friends, new Anchor("ALICE  B"), false, 0));
		// Online only: alice is on no world yet.
		assertFalse(FriendList.isFriendStatic(friends, new Anchor("alice b"), true, 0));
		((ChatEntity) alice).setWorldAndOrder(301, 1, 0);
		assertTrue(FriendList.isFriendStatic(friends, new Anchor("alice b"), true, 0));

		assertTrue(friends.removeKeyChecked(new Anchor("alice_b"), (byte) 111));
		// The second remove finds nothing and returns false.
		assertFalse(friends.removeKeyChecked(new Anchor("alice_b"), (byte) 111));
		assertNull(friends.getByName(new Anchor("Alice B")));
		assertEquals(1, friends.getCountChecked(1168630001));
		// After the removal Carol moves to index 0.
		assertEquals("Carol", friends.getItemAt(0, (byte) 1).getName());
	}

	@Test
	void ignoredNamesAreKnownByCurrentAndPreviousName() {
		IgnoreList ignores = new IgnoreList(null);
		add(ignores, "Newname", "Oldname");
		assertTrue(ignores.containsKeyChecked(new Anchor("newname"), -133638623));
		// The previous name is filed as well, so it matches too.
		assertTrue(ignores.containsKeyChecked(new Anchor("OLDNAME"), -133638623));
		assertFalse(ignores.containsKeyChecked(new Anchor("someone"), -133638623));
	}
}
