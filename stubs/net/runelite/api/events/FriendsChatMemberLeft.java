// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/** Posted when a member leaves the friends chat. */
public class FriendsChatMemberLeft {
	/**
	 * No getMember here, unlike RuneLite.
	 */
	private final FriendsChatMember member;

	public FriendsChatMemberLeft(FriendsChatMember member) {
		this.member = member;
	}
}
