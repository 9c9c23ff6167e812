// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.clan;

import net.runelite.api.Nameable;

/** A member of a clan channel. */
public interface ClanChannelMember extends Nameable {
	int getWorld();
	ClanRank getRank();
	int compareTo(Nameable other);
}
