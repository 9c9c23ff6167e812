// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.Player;

/** Posted when a player appears. */
public class PlayerSpawned {
	/**
	 * No getPlayer here, unlike RuneLite.
	 */
	private final Player player;

	public PlayerSpawned(Player player) {
		this.player = player;
	}
}
