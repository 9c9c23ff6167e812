// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/** A spot animation placed in the scene. */
public interface GraphicsObject {
	LocalPoint getLocation();
	int getLevel();
	int getId();
	int getStartCycle();
	Animation getAnimation();
	boolean finished();
	void setFinished(boolean finished);
	int getZ();
	int getAnimationFrame();
}
