// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A rank in the friends chat, by its rank value. */
public enum FriendsChatRank {
	/**
	 * With no constants, valueOf always returns null; RuneLite's enum has ranks, and its valueOf
	 * returns one for each known value.
	 */
	;

	private final int value;

	FriendsChatRank(int value) {
		this.value = value;
	}

	// The rank with this value, or null when there is none.
	public static FriendsChatRank valueOf(int value) {
		for (FriendsChatRank rank : values()) {
			if (rank.value == value) {
				return rank;
			}
		}
		return null;
	}
}
