// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A member of the friends chat. */
public interface FriendsChatMember extends Nameable {
	FriendsChatRank getRank();
}
