// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** An item lying on a tile. */
public interface TileItem {
	boolean isPrivate();
	int getDespawnTime();
	int getId();
	int getVisibleTime();
	int getOwnership();
	int getQuantity();
	void onSpawned();
}
