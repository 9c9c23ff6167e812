package unnamed;

/**
 * Holds the world map, once it is open.
 */
public class WorldMapHolder {
	static Context worldMap;
}
