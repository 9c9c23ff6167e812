// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.worldmap;

import net.runelite.api.coords.WorldPoint;

/** An icon on the world map. */
public interface WorldMapIcon {
	WorldPoint getCoordinate();
	int getType();
}
