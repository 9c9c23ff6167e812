// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.worldmap;

/** One region of the world map renderer. */
public interface WorldMapRegion {
}
