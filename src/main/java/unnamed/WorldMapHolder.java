/*
 * A static Context reference, null until it is assigned.
 */
package unnamed;

/**
 * Holds the world map, built once its archive is set (Context.update).
 */
public class WorldMapHolder {
	static Context worldMap;
}
