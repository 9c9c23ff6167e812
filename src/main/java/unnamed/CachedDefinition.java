/*
 * The constructor builds one chat line: it takes a fresh id from ObjectStore.nextSeed, stamps
 * client.cycle and keeps the values in their stored form. The friend and ignore tests are lazy.
 * Each is worked out on its first query and cached in a tri-state field. Each stays cached until
 * it is reset, so stale answers persist until that happens.
 */
package unnamed;

/**
 * A chat message kept by ObjectStore: its id (read as id * 1352901255, also as valueA), its type
 * (valueB * -370937945), the cycle it arrived at (valueC * -742473955), and the sender, prefix and
 * text (nameA, nameB, nameC). Whether the sender is a friend or ignored is worked out once and
 * kept until the lists change. The name also holds a pick-ray direction, read as
 * pickDirY * -1200949965.
 */
public class CachedDefinition extends LinkedNode2 {

	static int pickDirY;
	int id;
	int valueA;
	int valueB;
	int valueC;
	String nameA;
	String nameB;
	String nameC;
	/**
	 * 0 while not worked out, 1 when the sender is a friend, 2 when not.
	 */
	int friendState;
	/**
	 * 0 while not worked out, 1 when the sender is ignored, 2 when not.
	 */
	int ignoredState;

	CachedDefinition(int type, String sender, String text, String prefix) {
		int id = ObjectStore.nextSeed();
		this.id = id * 1009484599;
		// valueA starts equal to id, already in stored form.
		this.valueA = this.id;
		this.valueB = type * -1916942313;
		this.valueC = client.cycle * -195102339 * -707396811;
		this.nameA = sender;
		this.nameB = prefix;
		this.nameC = text;
	}

	/**
	 * True when the sender is on the friend list.
	 */
	boolean hasFlag(int guard) {
		if (this.friendState == 0) {
			// A null sender caches 2, so a line with no sender never counts as a friend.
			this.friendState = this.nameA != null
					&& FriendManager.isFriendCheck(Actor.checker, new Anchor(this.nameA), false, 0) ? 1 : 2;
		}

		return this.friendState == 1;
	}

	/**
	 * Forgets the friend test, for when the friend list changes.
	 */
	void invalidate(int guard) {
		this.friendState = 0;
	}

	/**
	 * True when the sender is on the ignore list.
	 */
	static boolean isPlaceholder(CachedDefinition message, byte guard) {
		if (message.ignoredState == 0) {
			// This cache follows the same lazy rule, but invalidate leaves it alone; only clear
			// resets it.
			message.ignoredState = message.nameA != null && Actor.checker.isIgnored(new Anchor(message.nameA)) ? 1 : 2;
		}

		return message.ignoredState == 1;
	}

	/**
	 * Forgets both tests.
	 */
	void clear(int guard) {
		this.friendState = 0;
		this.ignoredState = 0;
	}
}
