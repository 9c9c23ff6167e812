// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/** An object placed on a tile. */
public interface TileObject {
	LocalPoint getLocalLocation();
	int getZ();
	long getHash();
	int getX();
	WorldPoint getWorldLocation();
	Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);
	WorldView getWorldView();
	Point getCanvasLocation(int zOffset);
	int getY();
	Shape getClickbox();
	Point getCanvasLocation();
	Point getMinimapLocation();
	Polygon getCanvasTilePoly();
	int getId();
	int getPlane();
}
