// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.clan;

import java.util.List;

/** A clan channel. */
public interface ClanChannel {
	String getName();
	List getMembers();
	ClanChannelMember findMember(String memberName);
}
