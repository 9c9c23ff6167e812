// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import java.awt.Canvas;

/** The shell that owns the canvas and the client thread. */
public interface GameEngine {
	Canvas getCanvas();
	void resizeCanvas();
	Thread getClientThread();
	boolean isClientThread();
}
