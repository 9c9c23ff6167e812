// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.worldmap;

/** The world map renderer. */
public interface WorldMapRenderer {
	boolean isLoaded();
	WorldMapRegion[][] getMapRegions();
}
