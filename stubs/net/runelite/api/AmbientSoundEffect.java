// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/** An ambient sound placed in the scene. */
public interface AmbientSoundEffect {
	int[] getBackgroundSoundEffectIds();
	LocalPoint getMinPosition();
	LocalPoint getMaxPosition();
	int getPlane();
	int getSoundEffectId();
}
