// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.coords;

import net.runelite.api.Client;

/**
 * A tile in world coordinates. The conversions from scene and local coordinates need the host's
 * scene base, which this stand-in does not have: they return null.
 */
public final class WorldPoint {
	/**
	 * RuneLite reads these through getX, getY and getPlane; this stub has none.
	 */
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public static WorldPoint fromScene(Client client, int x, int y, int plane) {
		return null;
	}

	public static WorldPoint fromLocal(Client client, int x, int y, int plane) {
		return null;
	}
}
