/*
 * Holds one static array; nothing in this class fills or reads it.
 */
package unnamed;

/**
 * Holds the group ids of the map files of the regions being loaded.
 */
public class MapFileIds {

	static int[] mapGroupIds;
}
