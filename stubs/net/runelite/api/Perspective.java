// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;

/**
 * The host's projection of scene points onto the canvas and the minimap. Stand-in: the host does
 * this math; here every projection returns null (nothing on screen).
 */
public final class Perspective {
	private Perspective() {
	}

	/**
	 * graphics and text are unused; RuneLite measures the text to centre the point on it.
	 */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset) {
		return null;
	}

	public static Point localToCanvas(Client client, LocalPoint point, int plane, int zOffset) {
		return null;
	}

	public static Shape getClickbox(Client client, Model model, int orientation, int x, int y, int z) {
		return null;
	}

	public static Point localToMinimap(Client client, LocalPoint point) {
		return null;
	}

	public static Polygon getCanvasTileAreaPoly(Client client, LocalPoint point, int sizeX, int sizeY, int plane, int zOffset) {
		return null;
	}
}
