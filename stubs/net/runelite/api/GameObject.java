// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A game object (scenery) on a tile. */
public interface GameObject extends TileObject {
}
