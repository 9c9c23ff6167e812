// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/** A point in a world view's local coordinates; the view is given by its id or by itself. */
public final class LocalPoint {
	private final int x;
	private final int y;
	private final int worldView;
	private final WorldView view;

	public LocalPoint(int x, int y, int worldView) {
		this.x = x;
		this.y = y;
		this.worldView = worldView;
		this.view = null;
	}

	public LocalPoint(int x, int y, WorldView view) {
		this.x = x;
		this.y = y;
		// RuneLite takes the view's id here; this stub keeps -1.
		this.worldView = -1;
		this.view = view;
	}
}
