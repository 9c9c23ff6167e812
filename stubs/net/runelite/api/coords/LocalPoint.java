// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.coords;

/** A point in a world view's local coordinates. */
public final class LocalPoint {
	private final int x;
	private final int y;
	private final int worldView;

	public LocalPoint(int x, int y, int worldView) {
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}
}
