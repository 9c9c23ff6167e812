// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.World;

/** Posted when the world list has been loaded. */
public class WorldListLoad {
	/**
	 * No getWorlds here, unlike RuneLite.
	 */
	private final World[] worlds;

	public WorldListLoad(World[] worlds) {
		this.worlds = worlds;
	}
}
