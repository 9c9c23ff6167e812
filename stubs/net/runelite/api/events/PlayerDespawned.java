// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.Player;

/** Posted when a player goes away. */
public class PlayerDespawned {
	/**
	 * No getPlayer here, unlike RuneLite.
	 */
	private final Player player;

	public PlayerDespawned(Player player) {
		this.player = player;
	}
}
