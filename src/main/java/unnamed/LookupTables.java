package unnamed;

/**
 * Holds the int table TileData.getTableValue reads.
 */
public class LookupTables {

	static int[] values;
}
