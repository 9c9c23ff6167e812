// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** The world map data of one area. */
public interface WorldMapData {
	boolean surfaceContainsPosition(int x, int y);
}
