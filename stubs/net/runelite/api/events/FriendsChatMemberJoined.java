// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/** Posted when a member joins the friends chat. */
public class FriendsChatMemberJoined {
	/**
	 * No getMember here, unlike RuneLite.
	 */
	private final FriendsChatMember member;

	public FriendsChatMemberJoined(FriendsChatMember member) {
		this.member = member;
	}
}
