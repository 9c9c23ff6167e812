// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** The friends chat the player is in. */
public interface FriendsChatManager extends NameableContainer {
	FriendsChatRank getMyRank();
	String getName();
	String getOwner();
	FriendsChatRank getKickRank();
}
