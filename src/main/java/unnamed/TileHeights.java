/*
 * A rebuild runs in two steps that share these static fields. updateScene moves the main view's
 * base to the new centre, moves the players with it and sets loading. loadTerrain then runs each
 * tick and asks for every listed terrain group until all have arrived. In that same tick it
 * decodes the groups into new tile arrays, fills regions that have no group from their neighbours'
 * heights, and loads each floor definition that the underlays name.
 */
package unnamed;

/**
 * The map rebuild a region load starts: the main view is placed around the new centre, and the
 * terrain of each region (the "m" groups RegionLoader.loadMapRegions found in the map archive)
 * is read into it once the groups are in. The location groups ("l") have no reader in the code.
 */
public class TileHeights {

	/** The centre chunk x of the last rebuild. */
	static int centreChunkX;

	/** The centre chunk y of the last rebuild. */
	static int centreChunkY;

	/** Whether the last rebuild was of a static (not instanced) map. */
	static boolean staticMap;

	/** True while the terrain of the last rebuild waits for its map groups. */
	static boolean loading;

	/**
	 * Records the centre chunk and the kind of map of a rebuild, puts the main view's base six
	 * chunks below and left of the centre (the view spans the 13 chunks the region load lists),
	 * moves the players to their places in the new base and starts the terrain load.
	 */
	static void updateScene(int chunkX, int chunkY, boolean staticMap, short guard) {
		TileHeights.centreChunkX = chunkX;
		TileHeights.centreChunkY = chunkY;
		TileHeights.staticMap = staticMap;
		Actor3 view = GameState2.mainView;
		// The base is stored multiplied, and loadTerrain reads it back times -714035305. For
		// centre chunk 400 the base tile is (400 - 6) * 8 = 3152.
		view.baseX = (chunkX - 6) * 8 * -847462361;
		view.baseY = (chunkY - 6) * 8 * -1025281175;
		for (int i = 0; i < client.players.activeCount * -2126448481; ++i) {
			PlayerGroup.updatePositionsOf(client.players.players[client.players.activeIndices[i]], Casing.INSTANT);
		}
		loading = true;
	}

	/**
	 * Each tick logged in while a rebuild waits: asks for the terrain group of each region; once
	 * all are in, reads each into the main view (HttpMethod.decodeRegionTerrain at the region's place in
	 * the view), gives each chunk of a region without terrain the heights of its neighbours
	 * (SeedGenerator.clearCollision) and loads the floor definitions the terrain names.
	 */
	static void loadTerrain() {
		if (!loading) {
			return;
		}
		boolean ready = true;
		// A group id of -1 marks a region with no terrain. Such a region is never requested and
		// never holds back ready.
		for (int i = 0; i < MapFileIds.mapGroupIds.length; ++i) {
			if (MapFileIds.mapGroupIds[i] != -1 && MapData.mapBytes[i] == null) {
				// getFile gives null while the group has not arrived yet. The slot then stays null
				// and is asked for again next tick, while slots already filled are skipped.
				MapData.mapBytes[i] = GameArchives.mapArchive.getFile(MapFileIds.mapGroupIds[i], 0, 0);
				ready &= MapData.mapBytes[i] != null;
			}
		}
		if (!ready) {
			return;
		}
		// loading is cleared before decoding, so the rebuild runs once. Later ticks return at the
		// first check until the next updateScene.
		loading = false;
		Actor3 view = GameState2.mainView;
		int baseX = view.baseX * -714035305;
		int baseY = view.baseY * 1634749657;
		int width = view.width * 1099364355;
		int height = view.height * 583189071;
		// The arrays are new on every rebuild and zero-filled by Java, so nothing of the last
		// scene remains. Each has four planes by the view's width and height.
		TileOverlayState.overlays = new short[4][width][height];
		NameHolder.cacheBuffers = new byte[4][width][height];
		Logger.overlayRotations = new byte[4][width][height];
		LoginMode.underlays = new short[4][width][height];
		int terrains = 0;
		for (int i = 0; i < MapFileIds.mapGroupIds.length; ++i) {
			// indexBuffer packs the region x above the low 8 bits and the region y in them. Entry
			// (40 << 8) | 45 with base x 2528 gives tileX 40 * 64 - 2528 = 32.
			int tileX = (CurvePoint.indexBuffer[i] >> 8) * 64 - baseX;
			int tileY = (CurvePoint.indexBuffer[i] & 255) * 64 - baseY;
			if (MapData.mapBytes[i] != null) {
				HttpMethod.decodeRegionTerrain(view, MapData.mapBytes[i], tileX, tileY, baseX, baseY, -1862927163);
				++terrains;
				continue;
			}
			// Only the part of the region inside the view is visited, with one call per 8-tile
			// chunk and plane. A tileX of -32 gives x = 0, 8, 16, 24.
			for (int x = Math.max(tileX, 0); x < Math.min(tileX + 64, width); x += 8) {
				for (int y = Math.max(tileY, 0); y < Math.min(tileY + 64, height); y += 8) {
					for (int plane = 0; plane < 4; ++plane) {
						SeedGenerator.clearCollision(view.tileHeights, plane, x, y, 0);
					}
				}
			}
		}
		int floors = 0;
		for (short[][] plane : LoginMode.underlays) {
			for (short[] column : plane) {
				for (short underlay : column) {
					// Tiles hold the definition id + 1, with 0 meaning none. floor files each load
					// in HslColor.cache, so a repeated id is normally not loaded or counted twice.
					if (underlay > 0 && HslColor.cache.get(underlay - 1) == null) {
						floor(underlay - 1);
						++floors;
					}
				}
			}
		}
		client.logger.info("region loaded: centre chunk {}, {}, terrain of {} of {} regions, {} floor definitions", centreChunkX, centreChunkY, terrains,
				MapFileIds.mapGroupIds.length, floors);
	}

	/**
	 * The floor definition id of config group 4, cached in HslColor.cache: its opcodes are read
	 * by HslColor.readUpdates (1 the RGB colour) and the colour is turned into hue, saturation and
	 * lightness.
	 */
	static HslColor floor(int id) {
		HslColor floor = (HslColor) HslColor.cache.get(id);
		if (floor == null) {
			floor = new HslColor();
			byte[] data = client.fileGroups[client.ARCHIVE_CONFIG].getFile(4, id, 0);
			if (data != null) {
				HslColor.readUpdates(floor, new PacketBuffer2(data), id, (byte) 126);
			}
			floor.applyVersion(0);
			DefinitionCache.put(HslColor.cache, floor, id);
		}
		return floor;
	}
}
