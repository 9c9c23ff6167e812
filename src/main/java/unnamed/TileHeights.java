package unnamed;

/**
 * Receives the new scene centre once a map rebuild's region list is read. The code here only
 * shows the call: the rebuild it starts is not in these files, so the centre is only recorded.
 */
public class TileHeights {

	/** The centre chunk x of the last rebuild. */
	static int centreChunkX;

	/** The centre chunk y of the last rebuild. */
	static int centreChunkY;

	/** Whether the last rebuild was of a static (not instanced) map. */
	static boolean staticMap;

	// Records the centre chunk and the kind of map of a rebuild.
	static void updateScene(int chunkX, int chunkY, boolean staticMap, short guard) {
		TileHeights.centreChunkX = chunkX;
		TileHeights.centreChunkY = chunkY;
		TileHeights.staticMap = staticMap;
	}

}
