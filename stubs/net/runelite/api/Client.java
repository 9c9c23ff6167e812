// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import java.awt.Dimension;
import net.runelite.api.hooks.Callbacks;

/** The client as the host sees it. */
public interface Client {
	Callbacks getCallbacks();
	boolean isStretchedEnabled();
	void invalidateStretching(boolean resize);
	boolean isResized();
	boolean isGpu();
	Dimension getRealDimensions();
	Dimension getStretchedDimensions();
	boolean isDraggingWidget();
	World[] getWorldList();
	World createWorld();
	Preferences getPreferences();
	void setMusicVolume(int volume);
	TextureProvider getTextureProvider();
}
