/*
 * Static holders shared by map loading; nothing in this class sets them.
 */
package unnamed;

/**
 * Holds the map-data archive, the map bytes of the regions being loaded and the world list address (a setting; never fixed here).
 */
public class MapData {

	static Archive2 archive;
	static byte[][] mapBytes;
	static String worldListUrl;
}
