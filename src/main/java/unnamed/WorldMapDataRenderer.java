/*
 * Loads a world map from an archive, splits it into a grid of region renderers, and draws that
 * grid, its icons and an overview sprite onto the shared rasterizer. A load call decodes two
 * buffers into worldMapData, sizes the tiles array from the data's minimum and maximum region
 * coordinates, fills every cell, decodes the overlay sprite if the archive has one, and only then
 * sets loaded. The draw and lookup methods turn a map rectangle into a clamped range of tile
 * indices with computeRegionBounds. They then place each region on screen from its region
 * coordinates, the base offsets and a zoom read from the client. Icon lists grouped by type are
 * cached in elementsByKey and rebuilt on demand. Several int fields are written with one constant
 * factor and read with another, so new code must read them with the same factors the existing
 * reads use.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

public final class WorldMapDataRenderer implements WorldMapRenderer {

	/**
	 * Decoded map data for the current load. Every load replaces it with a fresh object before
	 * decoding, so a decode that fails leaves that new, partly filled object here.
	 */
	WorldMapData2 worldMapData;

	/**
	 * Grid of region renderers indexed by region X minus the minimum X, then region Y minus the
	 * minimum Y. After a finished load every cell is non-null. The draw and lookup loops
	 * dereference cells without any check, so they depend on this.
	 */
	WorldMapRegionRenderer[][] tiles;

	/**
	 * Passed unchanged, together with textures and regionDefs, to every renderImage call in
	 * drawRegion and drawRegionScaled.
	 */
	final Archive2 sprites;

	final Archive2 textures;

	/**
	 * Maps an icon type to a LinkedList of the valid MapIconArea objects of that type, in tile
	 * scan order. It is null until first built. clearElementMap and resetElementMap set it back to
	 * null, which makes drawPaths and drawPathOverlay rebuild it the next time their dots are
	 * shown.
	 */
	HashMap elementsByKey;

	/**
	 * One shared map handed to every WorldMapRegionRenderer that a load creates, so all regions of
	 * the grid receive the same object.
	 */
	final HashMap cache;

	/**
	 * True only after a load has run to its end. It stays false if decoding throws
	 * IllegalStateException. While it is false, findElements, collectElementsInRange and their
	 * static forms return an empty list.
	 */
	boolean loaded = false;

	Handler[] regionDefs;

	/**
	 * Overview sprite drawn by drawPaths and drawPathOverlay. It is set only when the archive
	 * holds an overlay file, so a load without one keeps whatever was here before. A null value
	 * makes both draw methods return before drawing anything.
	 */
	Sprite overlay;

	/**
	 * Written from the minimum region X times a constant and always read through -1493741963, as
	 * getBaseX does. The read value is the map-space origin that every screen offset and block
	 * index in this class is measured from.
	 */
	int baseX;

	/**
	 * Derived from the column count (max X minus min X plus 1) and stored scaled. drawPaths
	 * divides by its read value, so a read value of zero there would throw ArithmeticException.
	 * mapHeight follows the same rule for rows.
	 */
	int mapWidth;

	int baseY;

	int mapHeight;

	/**
	 * Set at the start of each load and tested first. Any load call made while it is true returns
	 * without touching any other state.
	 */
	boolean loading = false;

	static final int HALF_REGION_SIZE = 32;

	/**
	 * Copy of the last zoom image index, stored scaled. drawRegion and drawRegionScaled overwrite
	 * it on every call.
	 */
	public int zoomLevel = 0;

	/**
	 * MapPainter objects keyed by the zoom rounded up. Each painter is built and init'd the first
	 * time its zoom index is drawn, then reused on every later frame at that index.
	 */
	HashMap zoomImages = new HashMap();

	static final int MIN_SCALE = 1;

	/**
	 * Only stores its arguments. The draw and lookup methods need a finished load first, because
	 * tiles and worldMapData stay null until then.
	 */
	public WorldMapDataRenderer(Handler[] def, HashMap boundsCache, Archive2 spriteArchive, Archive2 mapUrls) {
		this.regionDefs = def;
		this.cache = boundsCache;
		this.sprites = spriteArchive;
		this.textures = mapUrls;
	}

	public void load(Archive2 archive2, String string, boolean bool) {
		if(this.loading) {
			return;
		}
		this.loaded = false;
		this.loading = true;
		System.nanoTime();
		// The revision comes from a BackingStore lookup on the group holding MAP_DATA and goes to
		// decode together with both buffers. Both files are fetched by the same name string.
		int revision = BackingStore.lookup(archive2, archive2.getGroupId(Defaults.MAP_DATA.name, (byte) 0), string);
		PacketBuffer2 buffer1 = new PacketBuffer2(archive2.getFileData(Defaults.MAP_DATA.name, string, -841497815));
		PacketBuffer2 buffer2 = new PacketBuffer2(archive2.getFileData(Defaults.REGION_DATA.name, string, -841497815));
		System.nanoTime();
		System.nanoTime();
		this.worldMapData = new WorldMapData2();
		// IllegalStateException from decode ends the load here with loaded still false. Any other
		// RuntimeException propagates to the caller.
		try {
			WorldMapData2.decode(this.worldMapData, buffer1, buffer2, revision, bool, 1487408967);
		} catch (IllegalStateException e) {
			return;
		}

		// The areas list iterated below is only read after these passes, and the bounds below
		// after them too, so keep them ahead of the grid setup.
		this.worldMapData.updateLayerStates();
		this.worldMapData.buildAreas((short) -5061);
		this.worldMapData.sortAreas((byte) 2);
		// The bounds are stored scaled, while width and height below are the same extents
		// unscaled. Example: minimum region X 40 and maximum 55 give width 55 - 40 + 1 = 16
		// columns.
		this.baseX = this.worldMapData.getMinXScaled(1901914009) * 728004416;
		this.baseY = WorldMapRegion2.getMinYOf(this.worldMapData, -1388098371) * 2107780160;
		this.mapWidth = (WorldMapRegion2.getMaxXOf(this.worldMapData, -1974822385) - this.worldMapData.getMinXScaled(-2032422688) + 1) * 2064565696;
		this.mapHeight = (WorldMapRegion2.getMaxYOf(this.worldMapData, (byte) 67) - WorldMapRegion2.getMinYOf(this.worldMapData, -956094341) + 1) * 57580608;
		int width = WorldMapRegion2.getMaxXOf(this.worldMapData, -1722263505) - this.worldMapData.getMinXScaled(-1213127992) + 1;
		int height = WorldMapRegion2.getMaxYOf(this.worldMapData, (byte) 79) - WorldMapRegion2.getMinYOf(this.worldMapData, -1414160450) + 1;
		System.nanoTime();
		System.nanoTime();
		SessionHelper.flushStore((byte) 90);
		// Allocating a new grid drops every region renderer from an earlier load.
		this.tiles = new WorldMapRegionRenderer[width][height];
		Iterator areaIter = this.worldMapData.areas.iterator();

		while (areaIter.hasNext()) {
			WorldMapArea area = (WorldMapArea) areaIter.next();
			// Area coordinates are in region units, and subtracting the minimums turns them into
			// array indices. For example, region X 42 with a minimum of 40 lands in column 2. If
			// two areas map to the same cell, the later one in sorted order replaces the earlier
			// one.
			int worldX = area.index * -2064708809;
			int worldY = area.count * 1038960535;
			int mx = worldX - this.worldMapData.getMinXScaled(-1342313671);
			int my = worldY - WorldMapRegion2.getMinYOf(this.worldMapData, -1496473066);
			this.tiles[mx][my] = new WorldMapRegionRenderer(worldX, worldY, this.worldMapData.getTileConfig(-1023999147), this.cache);
			this.tiles[mx][my].loadArea(area, this.worldMapData.sharedData, (byte) 65);
		}

		// Each cell that no area claimed gets a renderer at world position minimum plus index,
		// loaded from fillData. After this loop the grid has no null cells.
		for (int x = 0; x < this.tiles.length; x++) {
			for (int y = 0; y < this.tiles[x].length; y++) {
				if (null == this.tiles[x][y]) {
					this.tiles[x][y] = new WorldMapRegionRenderer(this.worldMapData.getMinXScaled(2101618755) + x, WorldMapRegion2.getMinYOf(this.worldMapData, -623390493) + y, this.worldMapData.getTileConfig(-1023999147), this.cache);
					this.tiles[x][y].loadFill(this.worldMapData.fillData, this.worldMapData.sharedData, -1402771954);
				}
			}
		}

		System.nanoTime();
		System.nanoTime();
		// The overlay is decoded only when the archive reports the file. Otherwise the previous
		// sprite, possibly null, stays.
		if(archive2.contains(Defaults.OVERLAY.name, string, 111263953)) {
			this.overlay = ArchiveReader.decodeSprite(archive2.getFileData(Defaults.OVERLAY.name, string, -841497815), -1484050129);
		}

		System.nanoTime();
		// These calls come after the last getFileData call on the archive, including the overlay
		// read. Moving them earlier would run them before data still needed is read.
		TextCodec.unloadArchive(archive2, -525421020);
		archive2.clearFiles(-1102670529);
		// Set last, so isLoaded and the lookups report true only once the grid and overlay are in
		// place.
		this.loaded = true;
	}

	/**
	 * Runs the same steps, files and re-entry guard as load, in the same order. A change to the
	 * load sequence needs the same change here.
	 */
	public void reload(Archive2 archive2, String string, boolean bool) {
		if (this.loading) {
			return;
		}

		this.loaded = false;
		this.loading = true;
		System.nanoTime();
		int revision = BackingStore.lookup(archive2, archive2.getGroupId(Defaults.MAP_DATA.name, (byte) -99), string);
		PacketBuffer2 buffer1 = new PacketBuffer2(archive2.getFileData(Defaults.MAP_DATA.name, string, -841497815));
		PacketBuffer2 buffer2 = new PacketBuffer2(archive2.getFileData(Defaults.REGION_DATA.name, string, -841497815));
		System.nanoTime();
		System.nanoTime();
		this.worldMapData = new WorldMapData2();

		try {
			WorldMapData2.decode(this.worldMapData, buffer1, buffer2, revision, bool, 1822578592);
		} catch (IllegalStateException e) {
			return;
		}

		this.worldMapData.updateLayerStates();
		this.worldMapData.buildAreas((short) 24925);
		this.worldMapData.sortAreas((byte) 2);
		this.baseX = this.worldMapData.getMinXScaled(1917091481) * 728004416;
		this.baseY = WorldMapRegion2.getMinYOf(this.worldMapData, -2085220762) * 2107780160;
		this.mapWidth = (WorldMapRegion2.getMaxXOf(this.worldMapData, -1874516242) - this.worldMapData.getMinXScaled(-1594014602) + 1) * 2064565696;
		this.mapHeight = (WorldMapRegion2.getMaxYOf(this.worldMapData, (byte) 70) - WorldMapRegion2.getMinYOf(this.worldMapData, -1952058287) + 1) * 57580608;
		int width = WorldMapRegion2.getMaxXOf(this.worldMapData, -1959040522) - this.worldMapData.getMinXScaled(854585734) + 1;
		int height = WorldMapRegion2.getMaxYOf(this.worldMapData, (byte) 93) - WorldMapRegion2.getMinYOf(this.worldMapData, -1392287499) + 1;
		System.nanoTime();
		System.nanoTime();
		SessionHelper.flushStore((byte) 74);

		this.tiles = new WorldMapRegionRenderer[width][height];
		Iterator areas = this.worldMapData.areas.iterator();

		while (areas.hasNext()) {
			WorldMapArea area = (WorldMapArea) areas.next();
			int worldX = area.index * -2064708809;
			int worldY = area.count * 1038960535;
			int mx = worldX - this.worldMapData.getMinXScaled(1550517613);
			int my = worldY - WorldMapRegion2.getMinYOf(this.worldMapData, -1320058793);
			this.tiles[mx][my] = new WorldMapRegionRenderer(worldX, worldY, this.worldMapData.getTileConfig(-1023999147), this.cache);
			this.tiles[mx][my].loadArea(area, this.worldMapData.sharedData, (byte) 7);
		}

		for (int x = 0; x < this.tiles.length; x++) {
			for (int y = 0; y < this.tiles[x].length; y++) {
				if (null == this.tiles[x][y]) {
					this.tiles[x][y] = new WorldMapRegionRenderer(this.worldMapData.getMinXScaled(-557121643) + x, WorldMapRegion2.getMinYOf(this.worldMapData, -1618976429) + y, this.worldMapData.getTileConfig(-1023999147), this.cache);
					this.tiles[x][y].loadFill(this.worldMapData.fillData, this.worldMapData.sharedData, -340297337);
				}
			}
		}

		System.nanoTime();
		System.nanoTime();
		if(archive2.contains(Defaults.OVERLAY.name, string, -2060725047)) {
			this.overlay = ArchiveReader.decodeSprite(archive2.getFileData(Defaults.OVERLAY.name, string, -841497815), -1629748761);
		}

		System.nanoTime();
		TextCodec.unloadArchive(archive2, 56781082);
		archive2.clearFiles(-820965369);
		this.loaded = true;
	}

	/**
	 * Draws the overlay sprite scaled into the rectangle at (screenX, screenY) of size screenX2 by
	 * screenY2. During the first half of each blink period it also puts a dot on every icon whose
	 * type is in paths. With duration 20, pathTicks 25 gives 5 < 10 and the dots show, while 35
	 * gives 15 and they do not. A duration of 0 throws ArithmeticException at the modulo, which is
	 * rethrown wrapped. A guard of -1908194828 throws or returns at its checks.
	 */
	public void drawPaths(int screenX, int screenY, int screenX2, int screenY2, HashSet paths, int pathTicks, int duration, int guard) {
		try {
			if(this.overlay == null) {
				return;
			}

			Sprite.drawScaled(this.overlay, screenX, screenY, screenX2, screenY2);
			if (pathTicks > 0) {
				if (guard == -1908194828) {
					throw new IllegalStateException();
				}

				if (pathTicks % duration < duration / 2) {
					// The icon map is built lazily and only when null, so a map cleared by
					// clearElementMap is refreshed here on the next visible phase.
					if (null == this.elementsByKey) {
						if (guard == -1908194828) {
							throw new IllegalStateException();
						}

						this.buildElementMap(1307961963);
					}

					Iterator pathIndices = paths.iterator();

					while (pathIndices.hasNext()) {
						if (guard == -1908194828) {
							return;
						}

						int pathIndex = (Integer) pathIndices.next();
						// Icon types in paths that have no entry in the map are skipped.
						List pathElements = (List) this.elementsByKey.get(pathIndex);

						if (null == pathElements) {
							if (guard == -1908194828) {
								throw new IllegalStateException();
							}

							continue;
						}

						Iterator elementIter = pathElements.iterator();

						while (elementIter.hasNext()) {
							if (guard == -1908194828) {
								throw new IllegalStateException();
							}

							MapIconArea element = (MapIconArea) elementIter.next();
							// Each icon is placed linearly over the whole map, using the offset
							// from base X times the overlay width over the map width, all in
							// integer math. Example: offset 320, screenX2 200 and a read map width
							// of 640 put the dot 100 pixels right of screenX.
							int relativeWorldX = ((element.location.x * 1137350719) - (baseX * -1493741963));
							int posX = ((relativeWorldX * screenX2) / (mapWidth * 1772006567)) + screenX;
							// Y is flipped: an offset of 0 lands at screenY + screenY2, the bottom
							// edge, because screen y grows downward while map y grows upward.
							int relativeWorldY = ((element.location.y * -1165521101) - (baseY * -1264926639));
							int posY = screenY2 - ((relativeWorldY * screenY2) / (-1452882287 * mapHeight)) + screenY;
							Rasterizer.drawCircle(posX, posY, 2, 16776960, 256);
						}
					}

					return;
				}

				if (guard == -1908194828) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException from the body, including the division by zero above, is wrapped
			// with a label before it is rethrown.
			throw ExceptionWrapper.wrap(e, "lk.al(" + ')');
		}
	}

	/**
	 * Unlike drawPaths, this always rebuilds before returning. The caller gets the live map, not a
	 * copy, so a later rebuild clears and refills the same object.
	 */
	public HashMap getElementMap(int guard) {
		try {
			this.buildElementMap(1600717673);
			return this.elementsByKey;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.ag(" + ')');
		}
	}

	/**
	 * Rebuilds and returns the live icon map, like getElementMap. Calling it before a load fails,
	 * because tiles is still null.
	 */
	public HashMap getObjectsByKey() {
		this.buildElementMap(-225052697);
		return this.elementsByKey;
	}

	/**
	 * Drops the cached map, so the next visible phase of drawPaths or drawPathOverlay regroups the
	 * icons.
	 */
	public final void clearElementMap() {
		this.elementsByKey = null;
	}

	/**
	 * Groups the icons of every tile by getIconType and skips icons whose isIconValid check is
	 * false. It reuses the existing map and clears it first, so anyone holding the map sees its
	 * contents replaced. Example: valid icons a and b of type 5 and c of type 7 give {5: [a, b],
	 * 7: [c]}, scanned column by column, then row by row.
	 */
	void rebuildElementMap() {
		if (this.elementsByKey == null) {
			this.elementsByKey = new HashMap();
		}

		this.elementsByKey.clear();

		for (int x = 0; x < this.tiles.length; ++x) {
			for (int y = 0; y < this.tiles[x].length; ++y) {
				WorldMapRegionRenderer region = this.tiles[x][y];
				Iterator elementIter = region.getIcons((byte) 1).iterator();

				while (elementIter.hasNext()) {
					MapIconArea element = (MapIconArea) elementIter.next();

					if (!element.isIconValid(1730566082)) {
						continue;
					}

					int elementKey = element.getIconType(-1994939549);

					if (!this.elementsByKey.containsKey(elementKey)) {
						List list = new LinkedList();
						list.add(element);
						this.elementsByKey.put(elementKey, list);
					} else {
						((List) this.elementsByKey.get(elementKey)).add(element);
					}
				}
			}
		}

	}

	/**
	 * Same grouping and order as rebuildElementMap. Only the constant arguments to the icon calls
	 * differ.
	 */
	void rebuildElementMapFiltered() {
		if (this.elementsByKey == null) {
			this.elementsByKey = new HashMap();
		}

		this.elementsByKey.clear();

		for (int x = 0; x < this.tiles.length; ++x) {
			for (int y = 0; y < this.tiles[x].length; ++y) {
				WorldMapRegionRenderer region = this.tiles[x][y];
				Iterator elementIter = region.getIcons((byte) 1).iterator();

				while (elementIter.hasNext()) {
					MapIconArea element = (MapIconArea) elementIter.next();

					if (!element.isIconValid(-213946519)) {
						continue;
					}

					int elementKey = element.getIconType(-2046844001);

					if (!this.elementsByKey.containsKey(elementKey)) {
						List list = new LinkedList();
						list.add(element);
						this.elementsByKey.put(elementKey, list);
					} else {
						((List) this.elementsByKey.get(elementKey)).add(element);
					}
				}
			}
		}

	}

	/**
	 * Same grouping and order as rebuildElementMap. Only the constant arguments to the icon calls
	 * differ.
	 */
	void rebuildElementMapKeyed() {
		if (this.elementsByKey == null) {
			this.elementsByKey = new HashMap();
		}

		this.elementsByKey.clear();

		for (int x = 0; x < this.tiles.length; ++x) {
			for (int y = 0; y < this.tiles[x].length; ++y) {
				WorldMapRegionRenderer region = this.tiles[x][y];
				Iterator elementIter = region.getIcons((byte) 1).iterator();

				while (elementIter.hasNext()) {
					MapIconArea element = (MapIconArea) elementIter.next();

					if (!element.isIconValid(-272969655)) {
						continue;
					}

					int elementKey = element.getIconType(-2091078125);

					if (!this.elementsByKey.containsKey(elementKey)) {
						List list = new LinkedList();
						list.add(element);
						this.elementsByKey.put(elementKey, list);
					} else {
						((List) this.elementsByKey.get(elementKey)).add(element);
					}
				}
			}
		}

	}

	/**
	 * Same grouping and order as rebuildElementMap. Only the constant arguments to the icon calls
	 * differ.
	 */
	void rebuildElementMapTagged() {
		if (this.elementsByKey == null) {
			this.elementsByKey = new HashMap();
		}

		this.elementsByKey.clear();

		for (int x = 0; x < this.tiles.length; ++x) {
			for (int y = 0; y < this.tiles[x].length; ++y) {
				WorldMapRegionRenderer region = this.tiles[x][y];
				Iterator elementIter = region.getIcons((byte) 1).iterator();

				while (elementIter.hasNext()) {
					MapIconArea element = (MapIconArea) elementIter.next();

					if (!element.isIconValid(152770739)) {
						continue;
					}

					int elementKey = element.getIconType(-2089581082);

					if (!this.elementsByKey.containsKey(elementKey)) {
						List list = new LinkedList();
						list.add(element);
						this.elementsByKey.put(elementKey, list);
					} else {
						((List) this.elementsByKey.get(elementKey)).add(element);
					}
				}
			}
		}

	}

	/**
	 * Tests the given collision map's own flags over a sizeX by sizeY rectangle at (x, y). The
	 * result is exactly what testFlags returns for them.
	 */
	public static boolean isVisibleAt(CollisionFlags collisionMap, int x, int y, int sizeX, int sizeY, boolean bool) {
		return collisionMap.testFlags(collisionMap.flags, x, y, sizeX, sizeY, bool);
	}

	/**
	 * Load variant whose revision group and second buffer both come from the ALTERNATE file
	 * instead of REGION_DATA. A guard of 1 or more stops the load early: it returns in the area
	 * loop or at the overlay, or throws in the fill loop. In every one of those cases loaded stays
	 * false, because the setter is never reached.
	 */
	public void loadMap(Archive2 archive2, String string, boolean z, byte guard) {
		try {
			if (this.loading) {
				return;
			}

			this.loaded = false;
			this.loading = true;
			System.nanoTime();
			int revision = BackingStore.lookup(archive2, archive2.getGroupId(Defaults.ALTERNATE.name, (byte) -2), string);
			PacketBuffer2 buffer1 = new PacketBuffer2(archive2.getFileData(Defaults.MAP_DATA.name, string, -841497815));
			PacketBuffer2 buffer2 = new PacketBuffer2(archive2.getFileData(Defaults.ALTERNATE.name, string, -841497815));
			System.nanoTime();
			System.nanoTime();
			this.worldMapData = new WorldMapData2();
			try {
				WorldMapData2.decode(this.worldMapData, buffer1, buffer2, revision, z, 783985453);
			} catch (IllegalStateException e) {
				return;
			}
			this.worldMapData.updateLayerStates();
			this.worldMapData.buildAreas((short) -18876);
			this.worldMapData.sortAreas((byte) 2);
			this.baseX = this.worldMapData.getMinXScaled(881712588) * 728004416;
			this.baseY = WorldMapRegion2.getMinYOf(this.worldMapData, -639715506) * 2107780160;
			this.mapWidth = (WorldMapRegion2.getMaxXOf(this.worldMapData, -1788370831) - this.worldMapData.getMinXScaled(-448106679) + 1) * 2064565696;
			this.mapHeight = (WorldMapRegion2.getMaxYOf(this.worldMapData, (byte) 109) - WorldMapRegion2.getMinYOf(this.worldMapData, -791098278) + 1) * 57580608;
			int width = WorldMapRegion2.getMaxXOf(this.worldMapData, -2021991968) - this.worldMapData.getMinXScaled(379639612) + 1;
			int height = WorldMapRegion2.getMaxYOf(this.worldMapData, (byte) 77) - WorldMapRegion2.getMinYOf(this.worldMapData, -1172687867) + 1;
			System.nanoTime();
			System.nanoTime();
			SessionHelper.flushStore((byte) 30);
			this.tiles = new WorldMapRegionRenderer[width][height];
			Iterator areaIter = this.worldMapData.areas.iterator();
			while (areaIter.hasNext()) {
				// Returning here happens after tiles has already been replaced, so the grid can be
				// left with null cells while loaded stays false.
				if (guard >= 1) {
					return;
				}
				WorldMapArea area = (WorldMapArea) areaIter.next();
				int worldX = area.index * -2064708809;
				int worldY = area.count * 1038960535;
				int mx = worldX - this.worldMapData.getMinXScaled(-666490909);
				int my = worldY - WorldMapRegion2.getMinYOf(this.worldMapData, -1735100004);
				this.tiles[mx][my] = new WorldMapRegionRenderer(worldX, worldY, this.worldMapData.getTileConfig(-1023999147), this.cache);
				this.tiles[mx][my].loadArea(area, this.worldMapData.sharedData, (byte) 72);
			}
			for (int x = 0; x < this.tiles.length; x++) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < this.tiles[x].length; y++) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					if (null == this.tiles[x][y]) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						this.tiles[x][y] = new WorldMapRegionRenderer(this.worldMapData.getMinXScaled(173081566) + x, WorldMapRegion2.getMinYOf(this.worldMapData, -1720731949) + y, this.worldMapData.getTileConfig(-1023999147), this.cache);
						this.tiles[x][y].loadFill(this.worldMapData.fillData, this.worldMapData.sharedData, -482254632);
					}
				}
			}
			System.nanoTime();
			System.nanoTime();
			if(archive2.contains(Defaults.OVERLAY.name, string, 190203443)) {
				if (guard >= 1) {
					return;
				}
				this.overlay = ArchiveReader.decodeSprite(archive2.getFileData(Defaults.OVERLAY.name, string, -841497815), -585043663);
			}
			System.nanoTime();
			TextCodec.unloadArchive(archive2, -331710576);
			archive2.clearFiles(-1236680760);
			this.loaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.ap(" + ')');
		}
	}

	/**
	 * Returns getRawMaxY of the current map data, and the guard is not used. The same value is
	 * given by getLevelCount and levelOf.
	 */
	public int getLevel(byte guard) {
		try {
			return WorldMapRegion2.getRawMaxY(this.worldMapData, -553046087);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.ah(" + ')');
		}
	}

	/**
	 * Ignores both spans and the guard: the zoom always comes from the client's world map, so
	 * computeZoom and its variants are not on this path. Every draw and hit-test method derives
	 * its tile size from this value.
	 */
	float getZoom(int screenSpan, int mapSpan, byte guard) {
		return ClientHolder.client.getWorldMap().getWorldMapZoom();
	}

	/**
	 * Same conversion and clamping as computeRegionBounds, with no guard checks and no exception
	 * wrapping.
	 */
	ArchiveIndex computeBounds(int srcX, int srcY, int dstX, int dstY) {
		ArchiveIndex area = new ArchiveIndex(this);
		int startX = srcX + this.baseX * -1493741963;
		int startY = srcY + -1264926639 * this.baseY;
		int endX = -1493741963 * this.baseX + dstX;
		int endY = this.baseY * -1264926639 + dstY;
		// Integer division by 64 gives block indices. It truncates toward zero, so map coordinates
		// from -63 to -1 fall into block 0 along with 0 to 63.
		int startRegionX = startX / 64;
		int startRegionY = startY / 64;
		int endRegionX = endX / 64;
		int endRegionY = endY / 64;
		// Both end blocks are counted: start block 50 and end block 53 give a width of 4.
		area.width = 569438277 * (1 + (endRegionX - startRegionX));
		area.height = (1 + (endRegionY - startRegionY)) * -966436961;
		area.startX = (startRegionX - this.worldMapData.getMinXScaled(507384804)) * 1607199543;
		area.startY = (startRegionY - WorldMapRegion2.getMinYOf(this.worldMapData, -1208588981)) * 682683743;

		if (-461915513 * area.startX < 0) {
			area.width += 414439011 * area.startX;
			area.startX = 0;
		}

		if (area.startX * -461915513 > this.tiles.length - -2126470515 * area.width) {
			area.width = 569438277 * (this.tiles.length - -461915513 * area.startX);
		}

		if (-1761956193 * area.startY < 0) {
			area.height += area.startY * -708477503;
			area.startY = 0;
		}

		if (-1761956193 * area.startY > this.tiles[0].length - area.height * 1866073183) {
			area.height = (this.tiles[0].length - area.startY * -1761956193) * -966436961;
		}

		area.width = Math.min(area.width * -2126470515, this.tiles.length) * 569438277;
		area.height = Math.min(area.height * 1866073183, this.tiles[0].length) * -966436961;
		return area;
	}

	public final void drawElements(int mapLeft, int mapBottom, int mapRight, int mapTop, int screenLeft, int screenTop, int screenRight, int screenBottom, HashSet visibleIcons, HashSet flashingIcons, int flashTicks, int flashPeriod, boolean clearIcons, int guard) {
		try {
			ArchiveIndex bounds = computeRegionBounds(this, mapLeft, mapBottom, mapRight, mapTop, -115325263);
			// The tile size is 64 map units scaled by the zoom and truncated: zoom 2.0 gives 128
			// pixels, zoom 1.5 gives 96.
			int tileSize = (int) (64.0F * this.getZoom(screenRight - screenLeft, mapRight - mapLeft, (byte) 0));
			int originX = -1493741963 * this.baseX + mapLeft;
			int originY = mapBottom + this.baseY * -1264926639;

			// Draws every region's icons first, so the flashing pass below paints over the icons
			// of all regions. Any guard other than -1946906411 throws at these checks.
			for (int x = bounds.startX * -461915513; x < bounds.startX * -461915513 + bounds.width * -2126470515; ++x) {
				if (guard != -1946906411) {
					throw new IllegalStateException();
				}

				for (int y = bounds.startY * -1761956193; y < bounds.height * 1866073183 + bounds.startY * -1761956193; ++y) {
					if (guard != -1946906411) {
						throw new IllegalStateException();
					}

					// When clearIcons is set, each region's icons are reset just before that
					// region is drawn.
					if (clearIcons) {
						if (guard != -1946906411) {
							throw new IllegalStateException();
						}

						this.tiles[x][y].resetIcons(-81542274);
					}

					// The left edge is screenLeft plus the region's map offset from originX,
					// scaled by tileSize over 64. The top edge adds 64 before flipping, so a
					// region whose bottom equals originY is drawn with its top at screenBottom -
					// tileSize. Example: a region 64 units right of the origin at tileSize 128
					// starts 128 pixels right of screenLeft.
					WorldMapRegionRenderer.drawIcons(this.tiles[x][y], (this.tiles[x][y].regionX * -2010321600 - originX) * tileSize / 64 + screenLeft, screenBottom - (64 + (-476800064 * this.tiles[x][y].regionY - originY)) * tileSize / 64, tileSize, visibleIcons, (byte) -44);
				}
			}

			if (null != flashingIcons) {
				if (guard != -1946906411) {
					throw new IllegalStateException();
				}

				// The flashing pass runs only for a non-null set and a positive tick count.
				if (flashTicks > 0) {
					for (int x = bounds.startX * -461915513; x < -461915513 * bounds.startX + -2126470515 * bounds.width; ++x) {
						if (guard != -1946906411) {
							throw new IllegalStateException();
						}

						for (int y = -1761956193 * bounds.startY; y < bounds.height * 1866073183 + -1761956193 * bounds.startY; ++y) {
							if (guard != -1946906411) {
								return;
							}

							this.tiles[x][y].drawFlashing(flashingIcons, flashTicks, flashPeriod, 1479071202);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.ai(" + ')');
		}
	}

	/**
	 * Same effect as clearElementMap, with exception wrapping. The guard is not used.
	 */
	public final void resetElementMap(byte guard) {
		try {
			this.elementsByKey = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.aj(" + ')');
		}
	}

	/**
	 * Two passes: first each visible region renders its image at the current zoom index into the
	 * cached painter, then each image is drawn at its screen position. A guard at or below
	 * -706562264 throws or returns at its checks.
	 */
	public final void drawRegion(int mapLeft, int mapBottom, int mapRight, int mapTop, int screenLeft, int screenTop, int screenRight, int screenBottom, int guard) {
		try {
			// The raster buffers and clip are captured so the same ones are put back after the
			// render pass, whatever the renderImage calls changed. The draw pass below relies on
			// them.
			int[] pixels = Rasterizer.pixels;
			int rasterWidth = Rasterizer.width;
			int rasterHeight = Rasterizer.height;
			float[] depth = Rasterizer.depthBuffer;
			int[] clip = new int[4];
			Rasterizer.saveClip(clip);
			ArchiveIndex bounds = computeRegionBounds(this, mapLeft, mapBottom, mapRight, mapTop, -115325263);
			float zoom = this.getZoom(screenRight - screenLeft, mapRight - mapLeft, (byte) 0);
			// The painter cache key is the zoom rounded up: 1.0 gives 1, while 1.2 and 2.0 both
			// give 2. Zooms between two whole numbers therefore share the higher index's painter.
			int zoomIndex = (int) Math.ceil(zoom);
			this.zoomLevel = zoomIndex * -550186553;
			if (!this.zoomImages.containsKey(zoomIndex)) {
				if (guard <= -706562264) {
					throw new IllegalStateException();
				}

				MapPainter painter = new MapPainter(zoomIndex);
				painter.init(1899428840);
				this.zoomImages.put(zoomIndex, painter);
			}

			// Inclusive last indices, so the loops below using <= cover the same cells as start up
			// to start plus width.
			int lastX = -2126470515 * bounds.width + bounds.startX * -461915513 - 1;
			int lastY = 1866073183 * bounds.height + -1761956193 * bounds.startY - 1;

			for (int x = -461915513 * bounds.startX; x <= lastX; ++x) {
				if (guard <= -706562264) {
					return;
				}

				for (int y = bounds.startY * -1761956193; y <= lastY; ++y) {
					if (guard <= -706562264) {
						throw new IllegalStateException();
					}

					this.tiles[x][y].renderImage(zoomIndex, (MapPainter) this.zoomImages.get(zoomIndex), this.regionDefs, this.sprites, this.textures, 0.725);
				}
			}

			// The saved raster and clip are restored before any drawImage call, so the region
			// images go to the original target.
			FrameRateSource.setRaster(pixels, rasterWidth, rasterHeight, depth);
			Rasterizer.restoreClip(clip);
			// The tile size truncates zoom times 64, for example 2.3 gives 147. The painter index
			// above still rounds the same zoom up to 3.
			int tileSize = (int) (zoom * 64.0F);
			int originX = this.baseX * -1493741963 + mapLeft;
			int originY = this.baseY * -1264926639 + mapBottom;

			for (int x = bounds.startX * -461915513; x < bounds.startX * -461915513 + -2126470515 * bounds.width; ++x) {
				if (guard <= -706562264) {
					throw new IllegalStateException();
				}

				for (int y = -1761956193 * bounds.startY; y < bounds.startY * -1761956193 + bounds.height * 1866073183; ++y) {
					if (guard <= -706562264) {
						throw new IllegalStateException();
					}

					int offsetX = tileSize * ((this.tiles[x][y].regionX * -2010321600) - originX) / 64;
					int drawY = screenBottom - ((64 + (this.tiles[x][y].regionY * -476800064 - originY)) * tileSize) / 64;
					this.tiles[x][y].drawImage(offsetX + screenLeft, drawY, tileSize, 1597190833);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.an(" + ')');
		}
	}

	/**
	 * Returns loaded. The guard is not used.
	 */
	public boolean isReady(byte guard) {
		try {
			return this.loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.am(" + ')');
		}
	}

	/**
	 * Main icon-map builder behind drawPaths, drawPathOverlay and the public getters. It groups
	 * icons like rebuildElementMap, but a guard at or below -1023999147 throws or returns. Every
	 * caller shown passes a value above that bound.
	 */
	void buildElementMap(int guard) {
		try {
			if (this.elementsByKey == null) {
				this.elementsByKey = new HashMap();
			}

			this.elementsByKey.clear();

			for (int x = 0; x < this.tiles.length; ++x) {
				if (guard <= -1023999147) {
					throw new IllegalStateException();
				}

				for (int y = 0; y < this.tiles[x].length; ++y) {
					if (guard <= -1023999147) {
						throw new IllegalStateException();
					}

					WorldMapRegionRenderer region = this.tiles[x][y];
					Iterator objectIter = region.getIcons((byte) 1).iterator();

					while (objectIter.hasNext()) {
						if (guard <= -1023999147) {
							throw new IllegalStateException();
						}

						MapIconArea object = (MapIconArea) objectIter.next();

						if (!object.isIconValid(1974498735)) {
							if (guard <= -1023999147) {
								return;
							}

							continue;
						}

						int elementKey = object.getIconType(-2010775758);

						if (!this.elementsByKey.containsKey(elementKey)) {
							if (guard <= -1023999147) {
								throw new IllegalStateException();
							}

							List list = new LinkedList();
							list.add(object);
							this.elementsByKey.put(elementKey, list);
						} else {
							((List) this.elementsByKey.get(elementKey)).add(object);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.au(" + ')');
		}
	}

	/**
	 * Same two-pass render as drawRegion, without the guard checks or the exception wrapping.
	 */
	public final void drawRegionScaled(int mapLeft, int mapBottom, int mapRight, int mapTop, int screenLeft, int screenTop, int screenRight, int screenBottom) {
		int[] pixels = Rasterizer.pixels;
		int rasterWidth = Rasterizer.width;
		int rasterHeight = Rasterizer.height;
		float[] depth = Rasterizer.depthBuffer;
		int[] clip = new int[4];
		Rasterizer.saveClip(clip);
		ArchiveIndex bounds = computeRegionBounds(this, mapLeft, mapBottom, mapRight, mapTop, -115325263);
		float zoom = this.getZoom(screenRight - screenLeft, mapRight - mapLeft, (byte) 0);
		int zoomIndex = (int) Math.ceil(zoom);
		this.zoomLevel = zoomIndex * -550186553;
		if (!this.zoomImages.containsKey(zoomIndex)) {
			MapPainter painter = new MapPainter(zoomIndex);
			painter.init(1899428840);
			this.zoomImages.put(zoomIndex, painter);
		}

		int lastX = -2126470515 * bounds.width + bounds.startX * -461915513 - 1;
		int lastY = 1866073183 * bounds.height + -1761956193 * bounds.startY - 1;

		for (int x = -461915513 * bounds.startX; x <= lastX; ++x) {
			for (int y = bounds.startY * -1761956193; y <= lastY; ++y) {
				this.tiles[x][y].renderImage(zoomIndex, (MapPainter) this.zoomImages.get(zoomIndex), this.regionDefs, this.sprites, this.textures, 0.725);
			}
		}

		FrameRateSource.setRaster(pixels, rasterWidth, rasterHeight, depth);
		Rasterizer.restoreClip(clip);
		int tileSize = (int) (zoom * 64.0F);
		int originX = this.baseX * -1493741963 + mapLeft;
		int originY = this.baseY * -1264926639 + mapBottom;

		for (int x = bounds.startX * -461915513; x < bounds.startX * -461915513 + -2126470515 * bounds.width; ++x) {
			for (int y = -1761956193 * bounds.startY; y < bounds.startY * -1761956193 + bounds.height * 1866073183; ++y) {
				int offsetX = tileSize * ((this.tiles[x][y].regionX * -2010321600) - originX) / 64;
				int drawY = screenBottom - ((64 + (this.tiles[x][y].regionY * -476800064 - originY)) * tileSize) / 64;
				this.tiles[x][y].drawImage(offsetX + screenLeft, drawY, tileSize, 1163730974);
			}
		}

	}

	/**
	 * Reports loaded to the WorldMapRenderer interface.
	 */
	@Override
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Returns the live tiles array, not a copy. It is null before the first load, and outer index
	 * is column.
	 */
	@Override
	public WorldMapRegion[][] getMapRegions() {
		return tiles;
	}

	/**
	 * Read value of the base X origin, the same product the bounds and draw code use.
	 */
	public int getBaseX() {
		return baseX * -1493741963;
	}

	public int getBaseY() {
		return baseY * -1264926639;
	}

	/**
	 * Public route to getZoom. Both spans are passed through, but getZoom ignores them.
	 */
	public float getZoomAt(int screenSpan, int mapSpan) {
		return this.getZoom(screenSpan, mapSpan, (byte) 0);
	}

	/**
	 * The first four arguments are the map rectangle. pathTicks minus screenW is the span passed
	 * to getZoom, screenW is the left screen edge, and duration is the bottom edge. selectedPaths
	 * filters the icons drawn. When hoveredPath is non-null and plane is positive, a second pass
	 * draws flashing icons with plane as the tick count and param as the period.
	 */
	public final void drawSelected(int x, int y, int startX, int startY, int screenW, int screenH, int pathTicks, int duration, HashSet selectedPaths, HashSet hoveredPath, int plane, int param, boolean clear) {
		ArchiveIndex areaIndex = computeRegionBounds(this, x, y, startX, startY, -115325263);
		int zoomLevel = (int) (64.0F * getZoom(pathTicks - screenW, startX - x, (byte) 0));
		int baseWorldX = -1493741963 * baseX + x;
		int baseWorldY = y + baseY * -1264926639;

		for (int tx = areaIndex.startX * -461915513; tx < areaIndex.startX * -461915513 + areaIndex.width * -2126470515; ++tx) {
			for (int ty = areaIndex.startY * -1761956193; ty < areaIndex.height * 1866073183 + areaIndex.startY * -1761956193; ++ty) {
				if (clear) {
					tiles[tx][ty].resetIcons(-81542274);
				}
				WorldMapRegionRenderer region = tiles[tx][ty];
				int wx = tiles[tx][ty].regionX * -2010321600;
				int offsetX = ((wx - baseWorldX) * zoomLevel) / 64;
				int planeOffset = -476800064 * tiles[tx][ty].regionY;
				// Same top-edge rule as drawElements: the region's top edge is its map bottom plus
				// 64 units, scaled and subtracted from the bottom edge given in duration.
				int screenY = duration - ((64 + (planeOffset - baseWorldY)) * zoomLevel) / 64;
				WorldMapRegionRenderer.drawIcons(region, offsetX + screenW, screenY, zoomLevel, selectedPaths, (byte) -45);
			}
		}

		if (null != hoveredPath && plane > 0) {
			for (int tx = areaIndex.startX * -461915513; tx < -461915513 * areaIndex.startX + -2126470515 * areaIndex.width; ++tx) {
				for (int ty = -1761956193 * areaIndex.startY; ty < areaIndex.height * 1866073183 + -1761956193 * areaIndex.startY; ++ty) {
					tiles[tx][ty].drawFlashing(hoveredPath, plane, param, 1479071202);
				}
			}
		}

	}

	/**
	 * Same two icon passes as drawElements, without the guard checks or the exception wrapping.
	 */
	public final void drawSelectedAlt(int mapLeft, int mapBottom, int mapRight, int mapTop, int screenLeft, int screenTop, int screenRight, int screenBottom, HashSet visibleIcons, HashSet flashingIcons, int flashTicks, int flashPeriod, boolean clearIcons) {
		ArchiveIndex bounds = computeRegionBounds(this, mapLeft, mapBottom, mapRight, mapTop, -115325263);
		int tileSize = (int) (64.0F * this.getZoom(screenRight - screenLeft, mapRight - mapLeft, (byte) 0));
		int originX = -1493741963 * this.baseX + mapLeft;
		int originY = mapBottom + this.baseY * -1264926639;

		int x;
		int y;
		int relativeX;
		int offsetX;
		for (x = bounds.startX * -461915513; x < bounds.startX * -461915513 + bounds.width * -2126470515; ++x) {
			for (y = bounds.startY * -1761956193; y < bounds.height * 1866073183 + bounds.startY * -1761956193; ++y) {
				if (clearIcons) {
					this.tiles[x][y].resetIcons(-81542274);
				}

				relativeX = ((this.tiles[x][y].regionX * -2010321600) - originX);
				offsetX = (tileSize * relativeX) / 64;
				int regionTop = -476800064 * this.tiles[x][y].regionY;
				int offsetY = (tileSize * (regionTop - originY + 64)) / 64;
				WorldMapRegionRenderer.drawIcons(this.tiles[x][y], screenLeft + offsetX, screenBottom - offsetY, tileSize, visibleIcons, (byte) -123);
			}
		}

		if (null != flashingIcons && flashTicks > 0) {
			for (x = bounds.startX * -461915513; x < -461915513 * bounds.startX + -2126470515 * bounds.width; ++x) {
				for (y = -1761956193 * bounds.startY; y < bounds.height * 1866073183 + -1761956193 * bounds.startY; ++y) {
					this.tiles[x][y].drawFlashing(flashingIcons, flashTicks, flashPeriod, 1479071202);
				}
			}
		}

	}

	/**
	 * Instance form of computeRegionBounds with the same steps. Any guard other than -115325263
	 * throws as soon as a clamp is needed.
	 */
	ArchiveIndex computeBoundsAlt(int left, int bottom, int right, int top, int guard) {
		try {
			ArchiveIndex bounds = new ArchiveIndex(this);
			int startX = left + this.baseX * -1493741963;
			int startY = bottom + -1264926639 * this.baseY;
			int endX = -1493741963 * this.baseX + right;
			int endY = this.baseY * -1264926639 + top;
			int startRegionX = startX / 64;
			int startRegionY = startY / 64;
			int endRegionX = endX / 64;
			int endRegionY = endY / 64;
			bounds.width = 569438277 * (1 + (endRegionX - startRegionX));
			bounds.height = (1 + (endRegionY - startRegionY)) * -966436961;
			bounds.startX = (startRegionX - this.worldMapData.getMinXScaled(1430663035)) * 1607199543;
			bounds.startY = (startRegionY - WorldMapRegion2.getMinYOf(this.worldMapData, -1321050795)) * 682683743;
			if (-461915513 * bounds.startX < 0) {
				if (guard != -115325263) {
					throw new IllegalStateException();
				}

				bounds.width += 414439011 * bounds.startX;
				bounds.startX = 0;
			}

			if (bounds.startX * -461915513 > this.tiles.length - -2126470515 * bounds.width) {
				if (guard != -115325263) {
					throw new IllegalStateException();
				}

				bounds.width = 569438277 * (this.tiles.length - -461915513 * bounds.startX);
			}

			if (-1761956193 * bounds.startY < 0) {
				if (guard != -115325263) {
					throw new IllegalStateException();
				}

				bounds.height += bounds.startY * -708477503;
				bounds.startY = 0;
			}

			if (-1761956193 * bounds.startY > this.tiles[0].length - bounds.height * 1866073183) {
				if (guard != -115325263) {
					throw new IllegalStateException();
				}

				bounds.height = (this.tiles[0].length - bounds.startY * -1761956193) * -966436961;
			}

			bounds.width = Math.min(bounds.width * -2126470515, this.tiles.length) * 569438277;
			bounds.height = Math.min(bounds.height * 1866073183, this.tiles[0].length) * -966436961;
			return bounds;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.aa(" + ')');
		}
	}

	/**
	 * The first four arguments are the map rectangle. tileX is the left screen edge, tileY plus
	 * tileY2 is the bottom edge, tileX2 is the span for getZoom, and (x, y) is the point tested.
	 * Returns an empty list while nothing is loaded. A y2 of -142438823 throws.
	 */
	public List collectElementsInRange(int startX, int startY, int endX, int endY, int tileX, int tileY, int tileX2, int tileY2, int x, int y, int y2) {
		try {
			LinkedList elements = new LinkedList();
			if (!this.loaded) {
				if (y2 == -142438823) {
					throw new IllegalStateException();
				}

				return elements;
			}

			ArchiveIndex bounds = computeRegionBounds(this, startX, startY, endX, endY, -115325263);
			int scaledTileSize = (int) (64.0F * this.getZoom(tileX2, endX - startX, (byte) 0));
			int baseXOffset = this.baseX * -1493741963 + startX;
			int baseYOffset = this.baseY * -1264926639 + startY;

			for (int e = bounds.startX * -461915513; e < -2126470515 * bounds.width + bounds.startX * -461915513; ++e) {
				if (y2 == -142438823) {
					throw new IllegalStateException();
				}

				for (int f = bounds.startY * -1761956193; f < bounds.startY * -1761956193 + bounds.height * 1866073183; ++f) {
					if (y2 == -142438823) {
						throw new IllegalStateException();
					}

					// Each region is tested at its own screen square of side scaledTileSize. Hits
					// are appended region by region, column by column, then row by row.
					List tileElements = WorldMapRegionRenderer.findElementsAll(this.tiles[e][f], tileX + (-2010321600 * this.tiles[e][f].regionX - baseXOffset) * scaledTileSize / 64, tileY2 + tileY - scaledTileSize * (-476800064 * this.tiles[e][f].regionY - baseYOffset + 64) / 64, scaledTileSize, x, y, 2092358045);
					if (!tileElements.isEmpty()) {
						if (y2 == -142438823) {
							throw new IllegalStateException();
						}

						elements.addAll(tileElements);
					}
				}
			}

			return elements;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.ac(" + ')');
		}
	}

	/**
	 * Same value as getLevel and levelOf: the raw maximum Y of the current map data.
	 */
	public int getLevelCount() {
		return WorldMapRegion2.getRawMaxY(this.worldMapData, -553046087);
	}

	// Screen-to-map ratio clamped to [1, 8], snapped to a whole number when close to one.
	float computeZoom(int screenSpan, int mapSpan) {
		// Example: 250 over 100 is 2.5, which rounds to 3 and is off by 0.5, so 2.5 is returned.
		// 1020 over 1000 is 1.02, within 0.05 of 1, so 1.0 is returned. A mapSpan of 0 does not
		// throw: a positive screen span gives infinity and returns 8, and 0 over 0 gives NaN,
		// which passes both bounds checks and the rounding test unchanged, so NaN is returned.
		float ratio = screenSpan / (float) mapSpan;

		if (ratio > 8.0F) {
			return 8.0F;
		}

		if (ratio < 1.0F) {
			return 1.0F;
		}

		int rounded = Math.round(ratio);
		if (Math.abs(rounded - ratio) < 0.05F) {
			return rounded;
		}

		return ratio;
	}

	/**
	 * Static form of load: it uses MAP_DATA for the revision group and REGION_DATA for the second
	 * buffer, runs on the given renderer, and stops early for a guard of 1 or more the same way
	 * loadMap does.
	 */
	public static void loadMapStatic(WorldMapDataRenderer mapDataRenderer, Archive2 archive, String name, boolean tutorial, byte guard) {
		if (mapDataRenderer == null) {
			mapDataRenderer.loadMap(archive, name, tutorial, guard);
		}

		try {
			if (mapDataRenderer.loading) {
				return;
			}

			mapDataRenderer.loaded = false;
			mapDataRenderer.loading = true;
			System.nanoTime();
			int revision = BackingStore.lookup(archive, archive.getGroupId(Defaults.MAP_DATA.name, (byte) -2), name);
			PacketBuffer2 buffer1 = new PacketBuffer2(archive.getFileData(Defaults.MAP_DATA.name, name, -841497815));
			PacketBuffer2 buffer2 = new PacketBuffer2(archive.getFileData(Defaults.REGION_DATA.name, name, -841497815));
			System.nanoTime();
			System.nanoTime();
			mapDataRenderer.worldMapData = new WorldMapData2();

			try {
				WorldMapData2.decode(mapDataRenderer.worldMapData, buffer1, buffer2, revision, tutorial, 783985453);
			} catch (IllegalStateException e) {
				return;
			}

			mapDataRenderer.worldMapData.updateLayerStates();
			mapDataRenderer.worldMapData.buildAreas((short) -18876);
			mapDataRenderer.worldMapData.sortAreas((byte) 2);
			mapDataRenderer.baseX = mapDataRenderer.worldMapData.getMinXScaled(881712588) * 728004416;
			mapDataRenderer.baseY = WorldMapRegion2.getMinYOf(mapDataRenderer.worldMapData, -639715506) * 2107780160;
			mapDataRenderer.mapWidth = (WorldMapRegion2.getMaxXOf(mapDataRenderer.worldMapData, -1788370831) - mapDataRenderer.worldMapData.getMinXScaled(-448106679) + 1) * 2064565696;
			mapDataRenderer.mapHeight = (WorldMapRegion2.getMaxYOf(mapDataRenderer.worldMapData, (byte) 109) - WorldMapRegion2.getMinYOf(mapDataRenderer.worldMapData, -791098278) + 1) * 57580608;
			int width = WorldMapRegion2.getMaxXOf(mapDataRenderer.worldMapData, -2021991968) - mapDataRenderer.worldMapData.getMinXScaled(379639612) + 1;
			int height = WorldMapRegion2.getMaxYOf(mapDataRenderer.worldMapData, (byte) 77) - WorldMapRegion2.getMinYOf(mapDataRenderer.worldMapData, -1172687867) + 1;
			System.nanoTime();
			System.nanoTime();
			SessionHelper.flushStore((byte) 30);

			mapDataRenderer.tiles = new WorldMapRegionRenderer[width][height];
			Iterator areaIter = mapDataRenderer.worldMapData.areas.iterator();
			while (areaIter.hasNext()) {
				if (guard >= 1) {
					return;
				}
				WorldMapArea area = (WorldMapArea) areaIter.next();
				int worldX = area.index * -2064708809;
				int worldY = area.count * 1038960535;
				int mx = worldX - mapDataRenderer.worldMapData.getMinXScaled(-666490909);
				int my = worldY - WorldMapRegion2.getMinYOf(mapDataRenderer.worldMapData, -1735100004);
				mapDataRenderer.tiles[mx][my] = new WorldMapRegionRenderer(worldX, worldY, mapDataRenderer.worldMapData.getTileConfig(-1023999147), mapDataRenderer.cache);
				mapDataRenderer.tiles[mx][my].loadArea(area, mapDataRenderer.worldMapData.sharedData, (byte) 72);
			}
			for (int x = 0; x < mapDataRenderer.tiles.length; x++) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < mapDataRenderer.tiles[x].length; y++) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					if (null == mapDataRenderer.tiles[x][y]) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						mapDataRenderer.tiles[x][y] = new WorldMapRegionRenderer(mapDataRenderer.worldMapData.getMinXScaled(173081566) + x, WorldMapRegion2.getMinYOf(mapDataRenderer.worldMapData, -1720731949) + y, mapDataRenderer.worldMapData.getTileConfig(-1023999147), mapDataRenderer.cache);
						mapDataRenderer.tiles[x][y].loadFill(mapDataRenderer.worldMapData.fillData, mapDataRenderer.worldMapData.sharedData, -482254632);
					}
				}
			}
			System.nanoTime();
			System.nanoTime();
			if(archive.contains(Defaults.OVERLAY.name, name, 190203443)) {
				if (guard >= 1) {
					return;
				}
				mapDataRenderer.overlay = ArchiveReader.decodeSprite(archive.getFileData(Defaults.OVERLAY.name, name, -841497815), -585043663);
			}
			System.nanoTime();
			TextCodec.unloadArchive(archive, -331710576);
			archive.clearFiles(-1236680760);
			mapDataRenderer.loaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.ap(" + ')');
		}
	}

	// Converts a map rectangle into a region index range, clamped to the loaded tiles.
	public static ArchiveIndex computeRegionBounds(WorldMapDataRenderer worldMapDataRenderer, int x, int y, int y2, int y3, int z) {
		if (worldMapDataRenderer == null) {
			worldMapDataRenderer.computeBoundsAlt(x, x, x, x, x);
		}
		try {
			// Traced with a read base X of 3200: a left edge of 0 gives startX 3200 and block 50,
			// and a right edge of 200 gives 3400 and block 53, so the width is 4. Subtracting a
			// minimum region X of 48 gives start column 2.
			ArchiveIndex area = new ArchiveIndex(worldMapDataRenderer);
			int startX = x + worldMapDataRenderer.baseX * -1493741963;
			int startY = y + -1264926639 * worldMapDataRenderer.baseY;
			int endX = -1493741963 * worldMapDataRenderer.baseX + y2;
			int endY = worldMapDataRenderer.baseY * -1264926639 + y3;
			int startRegionX = startX / 64;
			int startRegionY = startY / 64;
			int endRegionX = endX / 64;
			int endRegionY = endY / 64;
			area.width = 569438277 * (1 + (endRegionX - startRegionX));
			area.height = (1 + (endRegionY - startRegionY)) * -966436961;
			area.startX = (startRegionX - worldMapDataRenderer.worldMapData.getMinXScaled(1430663035)) * 1607199543;
			area.startY = (startRegionY - WorldMapRegion2.getMinYOf(worldMapDataRenderer.worldMapData, -1321050795)) * 682683743;

			// Clamping, in read values for a 10-column grid: start -2 with width 4 becomes start 0
			// with width 2, and start 8 with width 4 has its width cut to 10 - 8 = 2. Any guard
			// other than -115325263 throws when a clamp is needed, but every call shown passes
			// that value.
			if (-461915513 * area.startX < 0) {
				if (z != -115325263) {
					throw new IllegalStateException();
				}
				area.width += 414439011 * area.startX;
				area.startX = 0;
			}

			if (area.startX * -461915513 > worldMapDataRenderer.tiles.length - -2126470515 * area.width) {
				if (z != -115325263) {
					throw new IllegalStateException();
				}
				area.width = 569438277 * (worldMapDataRenderer.tiles.length - -461915513 * area.startX);
			}

			if (-1761956193 * area.startY < 0) {
				if (z != -115325263) {
					throw new IllegalStateException();
				}
				area.height += area.startY * -708477503;
				area.startY = 0;
			}

			if (-1761956193 * area.startY > worldMapDataRenderer.tiles[0].length - area.height * 1866073183) {
				if (z != -115325263) {
					throw new IllegalStateException();
				}
				area.height = (worldMapDataRenderer.tiles[0].length - area.startY * -1761956193) * -966436961;
			}

			// The final cap keeps the width and height no larger than the grid, so the draw loops
			// stay inside the tiles array for any rectangle.
			area.width = Math.min(area.width * -2126470515, worldMapDataRenderer.tiles.length) * 569438277;
			area.height = Math.min(area.height * 1866073183, worldMapDataRenderer.tiles[0].length) * -966436961;
			return area;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.aa(" + ')');
		}
	}

	/**
	 * Returns the icons of every visible region that findElementsAll reports at the point (pointX,
	 * pointY). screenWidth is the span given to getZoom, and screenTop plus screenHeight is the
	 * bottom edge. The list is empty while nothing is loaded.
	 */
	public static List findElements(WorldMapDataRenderer renderer, int mapLeft, int mapBottom, int mapRight, int mapTop, int screenLeft, int screenTop, int screenWidth, int screenHeight, int pointX, int pointY) {
		if (renderer == null) {
			renderer.getZoomAt(mapLeft, mapLeft);
		}

		LinkedList found = new LinkedList();
		if (!renderer.loaded) {
			return found;
		} else {
			ArchiveIndex area = computeRegionBounds(renderer, mapLeft, mapBottom, mapRight, mapTop, -115325263);
			int tileSize = (int) (64.0F * renderer.getZoom(screenWidth, mapRight - mapLeft, (byte) 0));
			int originX = renderer.baseX * -1493741963 + mapLeft;
			int originY = renderer.baseY * -1264926639 + mapBottom;

			for (int x = area.startX * -461915513; x < -2126470515 * area.width + area.startX * -461915513; ++x) {
				for (int y = area.startY * -1761956193; y < area.startY * -1761956193 + area.height * 1866073183; ++y) {
					List tileElements = WorldMapRegionRenderer.findElementsAll(renderer.tiles[x][y], screenLeft + (-2010321600 * renderer.tiles[x][y].regionX - originX) * tileSize / 64, screenHeight + screenTop - tileSize * (-476800064 * renderer.tiles[x][y].regionY - originY + 64) / 64, tileSize, pointX, pointY, 1903306335);
					if (!tileElements.isEmpty()) {
						found.addAll(tileElements);
					}
				}
			}

			return found;
		}
	}

	/**
	 * Same grouping and order as rebuildElementMap, applied to the given renderer's tiles and map.
	 */
	public static void rebuildElementMapStatic(WorldMapDataRenderer mapDataRenderer) {
		if (mapDataRenderer.elementsByKey == null) {
			mapDataRenderer.elementsByKey = new HashMap();
		}

		mapDataRenderer.elementsByKey.clear();

		for (int x = 0; x < mapDataRenderer.tiles.length; ++x) {
			for (int y = 0; y < mapDataRenderer.tiles[x].length; ++y) {
				WorldMapRegionRenderer region = mapDataRenderer.tiles[x][y];
				Iterator objectIter = region.getIcons((byte) 1).iterator();

				while (objectIter.hasNext()) {
					MapIconArea object = (MapIconArea) objectIter.next();
					if (!object.isIconValid(1830581650)) {
						continue;
					}

					int elementKey = object.getIconType(-2013993160);
					if (!mapDataRenderer.elementsByKey.containsKey(elementKey)) {
						List list = new LinkedList();
						list.add(object);
						mapDataRenderer.elementsByKey.put(elementKey, list);
					} else {
						((List) mapDataRenderer.elementsByKey.get(elementKey)).add(object);
					}
				}
			}
		}

	}

	/**
	 * Static form of drawSelectedAlt: the same icon pass, then the flashing pass when
	 * flashingIcons is non-null and flashTicks is positive.
	 */
	public static void drawRegionStatic(WorldMapDataRenderer renderer, int mapLeft, int mapBottom, int mapRight, int mapTop, int screenLeft, int screenTop, int screenRight, int screenBottom, HashSet visibleIcons, HashSet flashingIcons, int flashTicks, int flashPeriod, boolean clearIcons) {
		if (renderer == null) {
			renderer.computeBoundsAlt(mapLeft, mapLeft, mapLeft, mapLeft, mapLeft);
		}

		ArchiveIndex area = computeRegionBounds(renderer, mapLeft, mapBottom, mapRight, mapTop, -115325263);
		int tileSize = (int) (64.0F * renderer.getZoom(screenRight - screenLeft, mapRight - mapLeft, (byte) 0));
		int originX = -1493741963 * renderer.baseX + mapLeft;
		int originY = mapBottom + renderer.baseY * -1264926639;

		int x;
		int y;
		int relativeX;
		int offsetX;
		for (x = area.startX * -461915513; x < area.startX * -461915513 + area.width * -2126470515; ++x) {
			for (y = area.startY * -1761956193; y < area.height * 1866073183 + area.startY * -1761956193; ++y) {
				if (clearIcons) {
					renderer.tiles[x][y].resetIcons(-81542274);
				}

				relativeX = ((renderer.tiles[x][y].regionX * -2010321600) - originX);
				offsetX = (tileSize * relativeX) / 64;
				int relativeY = 64 + (renderer.tiles[x][y].regionY * -476800064 - originY);
				int offsetY = (tileSize * relativeY) / 64;
				WorldMapRegionRenderer.drawIcons(renderer.tiles[x][y], screenLeft + offsetX, screenBottom - offsetY, tileSize, visibleIcons, (byte) -98);
			}
		}

		if (null != flashingIcons) {
			if (flashTicks > 0) {
				for (x = area.startX * -461915513; x < -461915513 * area.startX + -2126470515 * area.width; ++x) {
					for (y = -1761956193 * area.startY; y < area.height * 1866073183 + -1761956193 * area.startY; ++y) {
						renderer.tiles[x][y].drawFlashing(flashingIcons, flashTicks, flashPeriod, 1479071202);
					}
				}
			}
		}

	}

	/**
	 * Same clamp-and-snap rule as computeZoom: clamp to 1 through 8, and return the nearest whole
	 * number when within 0.05.
	 */
	float computeZoomAlt(int screenSpan, int mapSpan) {
		float ratio = screenSpan / (float) mapSpan;
		if (ratio > 8.0F) {
			return 8.0F;
		} else if (ratio < 1.0F) {
			return 1.0F;
		} else {
			int rounded = Math.round(ratio);
			return Math.abs(rounded - ratio) < 0.05F ? (float) rounded : ratio;
		}
	}

	/**
	 * Same drawing as drawPaths, without the guard or the exception wrapping.
	 */
	public void drawPathOverlay(int screenX, int screenY, int screenX2, int screenY2, HashSet paths, int pathTicks, int duration) {
		if(this.overlay == null) {
			return;
		}

		Sprite.drawScaled(this.overlay, screenX, screenY, screenX2, screenY2);
		// No dots are drawn when pathTicks is 0 or less, or in the second half of the period. With
		// duration 10, ticks 3 draw and ticks 7 do not.
		if(pathTicks <= 0 || pathTicks % duration >= duration / 2) {
			return;
		}
		if(null == this.elementsByKey) {
			this.buildElementMap(-379430071);
		}

		for(Integer pathId: (HashSet<Integer>) paths) {
			int pathIndex = pathId;
			List pathElements = (List)this.elementsByKey.get(pathIndex);
			if(null == pathElements) {
				continue;
			}

			for(MapIconArea element: (List<MapIconArea>) pathElements) {
				int relativeWorldX = element.location.x * 1137350719 - this.baseX * -1493741963;
				int posX = relativeWorldX * screenX2 / (this.mapWidth * 1772006567) + screenX;
				int relativeWorldY = element.location.y * -1165521101 - this.baseY * -1264926639;
				int posY = screenY2 - relativeWorldY * screenY2 / (-1452882287 * this.mapHeight) + screenY;
				Rasterizer.drawCircle(posX, posY, 2, 16776960, 256);
			}
		}

	}

	/**
	 * Returns loaded, like isLoaded, isReady, isMapLoaded and isAvailable.
	 */
	public boolean hasData() {
		return this.loaded;
	}

	static final void updateEntityPosition(Actor actor, int guard) {
		try {
			// At least 1 tick is left, so the division below never divides by zero and a past end
			// cycle moves the actor the whole way at once. Each call moves x and y by the
			// remaining distance over the ticks left. Example: 300 units away with 3 ticks left
			// moves 100 units, then 100 again with 2 left.
			int ticks = Math.max(1, 1495414251 * actor.moveEndCycle - -195102339 * client.cycle);
			int x = actor.size * 1671702976 + actor.targetX * 1092983168;
			int z = actor.targetY * 1865790848 + 1671702976 * actor.size;
			actor.x += 923895267 * ((x - 1601824715 * actor.x) / ticks);
			actor.y += (z - -1516248195 * actor.y) / ticks * 39972309;
			// After moving, the step index is cleared and the orientation is set from
			// initialOrientation.
			actor.stepIndex = 0;
			actor.orientation = actor.initialOrientation * -870535241;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.iu(" + ')');
		}
	}

	/**
	 * Paints each chunk's 8-by-8 cells in two passes. Tiles and overlays for every chunk come
	 * first, then decorations, so decorations from any chunk draw over the ground of neighbouring
	 * chunks. Example: chunk X 3 covers columns 24 through 31.
	 */
	public static void paintRegionChunks(WorldMapRegionRenderer region, MapPainter painter, Handler[] handlers, MapTileContext context) {
		for (MapChunk chunk : (LinkedList<MapChunk>) region.chunks) {
			for (int x = chunk.getChunkX((byte) 80) * 8; x < chunk.getChunkX((byte) 113) * 8 + 8; x++) {
				for (int y = chunk.getChunkY(-63164875) * 8; y < chunk.getChunkY(-63164875) * 8 + 8; y++) {
					region.drawChunkTile(x, y, chunk, painter, context, 1229839249);
					WorldMapRegionRenderer.drawChunkOverlay(region, x, y, chunk, painter, 585777423);
				}
			}
		}
		for (MapChunk chunk : (LinkedList<MapChunk>) region.chunks) {
			for (int x = chunk.getChunkX((byte) 14) * 8; x < chunk.getChunkX((byte) 1) * 8 + 8; x++) {
				for (int y = chunk.getChunkY(-63164875) * 8; y < chunk.getChunkY(-63164875) * 8 + 8; y++) {
					region.drawChunkDecoration(x, y, chunk, painter, handlers, 193150885);
				}
			}
		}
	}

	/**
	 * Same hit test as findElements, using the same edges, zoom span and order.
	 */
	public static List findElementsScaled(WorldMapDataRenderer renderer, int mapLeft, int mapBottom, int mapRight, int mapTop, int screenLeft, int screenTop, int screenWidth, int screenHeight, int pointX, int pointY) {
		if (renderer == null) {
			renderer.getLevelCount();
		}
		LinkedList found = new LinkedList();
		if (!renderer.loaded) {
			return found;
		}
		ArchiveIndex area = computeRegionBounds(renderer, mapLeft, mapBottom, mapRight, mapTop, -115325263);
		int tileSize = (int) (64.0F * renderer.getZoom(screenWidth, mapRight - mapLeft, (byte) 0));
		int originX = renderer.baseX * -1493741963 + mapLeft;
		int originY = renderer.baseY * -1264926639 + mapBottom;
		for (int x = area.startX * -461915513; x < -2126470515 * area.width + area.startX * -461915513; x++) {
			for (int y = area.startY * -1761956193; y < area.startY * -1761956193 + area.height * 1866073183; y++) {
				List tileElements = WorldMapRegionRenderer.findElementsAll(renderer.tiles[x][y], screenLeft + (-2010321600 * renderer.tiles[x][y].regionX - originX) * tileSize / 64,
						screenHeight + screenTop - tileSize * (-476800064 * renderer.tiles[x][y].regionY - originY + 64) / 64, tileSize, pointX, pointY,
						1973439945);
				if (!tileElements.isEmpty()) {
					found.addAll(tileElements);
				}
			}
		}
		return found;
	}

	/**
	 * Returns loaded.
	 */
	public boolean isMapLoaded() {
		return this.loaded;
	}

	/**
	 * Static form of collectElementsInRange using findElements' argument roles. A guard of
	 * -142438823 throws, even when the renderer is not yet loaded.
	 */
	public static List collectElementsStatic(WorldMapDataRenderer renderer, int mapLeft, int mapBottom, int mapRight, int mapTop, int screenLeft, int screenTop, int screenWidth, int screenHeight, int pointX, int pointY, int guard) {
		if (renderer == null) {
			return renderer.collectElementsInRange(mapLeft, mapLeft, mapLeft, mapLeft, mapLeft, mapLeft, mapLeft, mapLeft, mapLeft, mapLeft, mapLeft);
		}
		try {
			LinkedList found = new LinkedList();
			if (!renderer.loaded) {
				if (guard == -142438823) {
					throw new IllegalStateException();
				}
				return found;
			}
			ArchiveIndex area = computeRegionBounds(renderer, mapLeft, mapBottom, mapRight, mapTop, -115325263);
			int tileSize = (int) (64.0F * renderer.getZoom(screenWidth, mapRight - mapLeft, (byte) 0));
			int originX = renderer.baseX * -1493741963 + mapLeft;
			int originY = renderer.baseY * -1264926639 + mapBottom;
			for (int x = area.startX * -461915513; x < -2126470515 * area.width + area.startX * -461915513; x++) {
				if (guard == -142438823) {
					throw new IllegalStateException();
				}
				for (int y = area.startY * -1761956193; y < area.startY * -1761956193 + area.height * 1866073183; y++) {
					if (guard == -142438823) {
						throw new IllegalStateException();
					}
					List tileElements = WorldMapRegionRenderer.findElementsAll(renderer.tiles[x][y], screenLeft + (-2010321600 * renderer.tiles[x][y].regionX - originX) * tileSize / 64,
							screenHeight + screenTop - tileSize * (-476800064 * renderer.tiles[x][y].regionY - originY + 64) / 64, tileSize, pointX, pointY, 2092358045);
					if (!tileElements.isEmpty()) {
						if (guard == -142438823) {
							throw new IllegalStateException();
						}
						found.addAll(tileElements);
					}
				}
			}
			return found;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.ac(" + ')');
		}
	}

	/**
	 * Always rebuilds and returns the live icon map, like getElementMap.
	 */
	public HashMap getElementsByKey() {
		this.buildElementMap(283378593);
		return this.elementsByKey;
	}

	/**
	 * Static form of computeBounds: the same conversion and clamping applied to the given
	 * renderer, with no guard checks or exception wrapping.
	 */
	public static ArchiveIndex computeBoundsStatic(WorldMapDataRenderer renderer, int srcX, int srcY, int dstX, int dstY) {
		if (renderer == null) {
			renderer.hasData();
		}
		ArchiveIndex area = new ArchiveIndex(renderer);
		int startX = srcX + renderer.baseX * -1493741963;
		int startY = srcY + -1264926639 * renderer.baseY;
		int endX = -1493741963 * renderer.baseX + dstX;
		int endY = renderer.baseY * -1264926639 + dstY;
		int startRegionX = startX / 64;
		int startRegionY = startY / 64;
		int endRegionX = endX / 64;
		int endRegionY = endY / 64;
		area.width = 569438277 * (1 + (endRegionX - startRegionX));
		area.height = (1 + (endRegionY - startRegionY)) * -966436961;
		area.startX = (startRegionX - renderer.worldMapData.getMinXScaled(-116899600)) * 1607199543;
		area.startY = (startRegionY - WorldMapRegion2.getMinYOf(renderer.worldMapData, -1163363942)) * 682683743;
		if (-461915513 * area.startX < 0) {
			area.width += 414439011 * area.startX;
			area.startX = 0;
		}
		if (area.startX * -461915513 > renderer.tiles.length - -2126470515 * area.width) {
			area.width = 569438277 * (renderer.tiles.length - -461915513 * area.startX);
		}
		if (-1761956193 * area.startY < 0) {
			area.height += area.startY * -708477503;
			area.startY = 0;
		}
		if (-1761956193 * area.startY > renderer.tiles[0].length - area.height * 1866073183) {
			area.height = (renderer.tiles[0].length - area.startY * -1761956193) * -966436961;
		}
		area.width = Math.min(area.width * -2126470515, renderer.tiles.length) * 569438277;
		area.height = Math.min(area.height * 1866073183, renderer.tiles[0].length) * -966436961;
		return area;
	}

	/**
	 * Returns loaded.
	 */
	public boolean isAvailable() {
		return this.loaded;
	}

	/**
	 * Static form of getLevel: the raw maximum Y of the renderer's map data, with exceptions
	 * wrapped.
	 */
	public static int levelOf(WorldMapDataRenderer renderer, byte guard) {
		if (renderer == null) {
			return renderer.getLevel(guard);
		}
		try {
			return WorldMapRegion2.getRawMaxY(renderer.worldMapData, -553046087);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lk.ah(" + ')');
		}
	}

	/**
	 * Same rule as computeZoom. Casting the numerator instead of the denominator gives the same
	 * float quotient.
	 */
	float computeZoomRounded(int screenSpan, int mapSpan) {
		float ratio = (float) screenSpan / mapSpan;
		if (ratio > 8.0F) {
			return 8.0F;
		}
		if (ratio < 1.0F) {
			return 1.0F;
		}
		int rounded = Math.round(ratio);
		if (Math.abs(rounded - ratio) < 0.05F) {
			return rounded;
		}
		return ratio;
	}
}
