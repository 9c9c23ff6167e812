// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.clan;

import java.time.LocalDate;

/** A member of a clan. */
public interface ClanMember {
	ClanRank getRank();
	String getName();
	LocalDate getJoinDate();
}
