// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api.events;

import net.runelite.api.GraphicsObject;

/** Posted when a graphics object is placed in the scene. */
public class GraphicsObjectCreated {
	/**
	 * No getGraphicsObject here, unlike RuneLite.
	 */
	private final GraphicsObject graphicsObject;

	public GraphicsObjectCreated(GraphicsObject graphicsObject) {
		this.graphicsObject = graphicsObject;
	}
}
