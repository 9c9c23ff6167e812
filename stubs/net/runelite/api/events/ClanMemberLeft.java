// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;

/** Posted when a member leaves a clan channel. */
public class ClanMemberLeft {
	/**
	 * RuneLite has getters for both fields; none here.
	 */
	private final ClanChannel clanChannel;
	private final ClanChannelMember clanMember;

	public ClanMemberLeft(ClanChannel clanChannel, ClanChannelMember clanMember) {
		this.clanChannel = clanChannel;
		this.clanMember = clanMember;
	}
}
