// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** The pile of items on a tile. */
public interface ItemLayer extends TileObject {
	Renderable getMiddle();
	int getHeight();
	Renderable getTop();
	Renderable getBottom();
}
