/*
 * Holds one world-map region's tile data and icons. The tile data is either a whole-region area
 * set by loadArea or the chunks loadFill keeps from a shared list by matching their index and
 * count to the region. renderImage paints the background, base floors, shaped floors and then
 * walls into a MapPainter once per zoom and caches the painter's copy, which drawImage later
 * scales onto the screen. placeIcon recomputes the icons' screen points on every drawIcons and
 * findElementsAll call, and drawFlashing reuses whatever points those calls left. Labels live in a
 * map shared by every region, so one WorldMapLabel serves each distinct text.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;

/**
 * One 64-by-64-tile region of the world map: its tile data (a whole-region area, or the chunks
 * that cover parts of it), its icons, and its painted image per zoom. In the tile data,
 * overlayIds[0] holds the base floor and underlayIds with overlayShapes and overlayRotations the
 * shaped floor on top of it, as TerrainTile's readers fill them. The class also hosts a few
 * statics of the map code: the map sprite cache, the chunk unpacking and the sprite loader.
 */
public class WorldMapRegionRenderer implements WorldMapRegion {
	// Read as regionX * -2010321600 and regionY * -476800064, which give the region's first tile.
	int regionX;
	int regionY;
	/**
	 * Supplies the background colour and the underlay and overlay colour lookups; renderImage
	 * hands it to paintFloor and the chunk path as their context, while paintShapedFloor reads it
	 * directly.
	 */
	final MapTileContext tileConfig;
	// Labels by text, shared by all regions of the map.
	final HashMap labels;
	/**
	 * Non-null only after loadArea; while it is set, renderImage paints from it and never looks at
	 * chunks.
	 */
	WorldMapArea area;
	/**
	 * Only loadFill adds to it, and it appends, so loading the same fill list twice lists each
	 * matching chunk twice.
	 */
	LinkedList chunks = new LinkedList();
	/**
	 * Built by addIcons as ChunkState objects; resetIcons reads them as ChunkState, while the draw
	 * and hit-test paths read them as MapIconArea.
	 */
	final List icons = new LinkedList();
	final HashMap images = new HashMap();
	int imageZoom;
	/**
	 * Brightness of the last fresh paint; every paint helper, including those the chunk path
	 * calls, reads this field rather than taking an argument.
	 */
	double brightness;

	static ObjectCache spriteCache = new ObjectCache(64);

	// Label boxes in map pixels: a fixed width per character and one line high.
	static final int LABEL_CHAR_WIDTH = 6;
	static final int LABEL_HEIGHT = 12;
	static final int WALL_COLOR = 0xeeeeee;

	WorldMapRegionRenderer(int regionX, int regionY, MapTileContext tileConfig, HashMap labels) {
		this.regionX = regionX * -778247523;
		this.regionY = regionY * -1997976433;
		this.tileConfig = tileConfig;
		// The same map object is kept, so every region built with it adds to and reads from one
		// shared label cache.
		this.labels = labels;
	}

	// The region is painted from the whole-region block.
	void loadArea(WorldMapArea area, List iconRecords, byte guard) {
		this.area = area;
		this.addIcons(iconRecords);
	}

	// The region is painted from the chunks of fillData that lie in it.
	void loadFill(List fillData, List iconRecords, int guard) {
		Iterator iterator = fillData.iterator();
		while (iterator.hasNext()) {
			MapChunk chunk = (MapChunk) iterator.next();
			// A chunk is kept only when both its index and its count equal the region's
			// coordinate, which is the first tile shifted right by 6 (divided by 64). For example,
			// a region whose first tile is (3200, 3264) keeps chunks with index 50 and count 51.
			if (chunk.index * -2064708809 == this.regionX * -2010321600 >> 6 && chunk.count * 1038960535 == this.regionY * -476800064 >> 6) {
				this.chunks.add(chunk);
			}
		}

		this.addIcons(iconRecords);
	}

	// Makes an icon for every record whose position lies in this region.
	void addIcons(List iconRecords) {
		Iterator iterator = iconRecords.iterator();
		while (iterator.hasNext()) {
			int[] record = (int[]) iterator.next();
			PackedLocation position = new PackedLocation(record[1]);
			// Membership is by tile >> 6 on both axes: a tile x of 3263 gives 50 and stays in
			// region 50, while 3264 gives 51 and belongs to the next region.
			if (position.x * 1137350719 >> 6 == this.regionX * -2010321600 >> 6 && position.y * -1165521101 >> 6 == this.regionY * -476800064 >> 6) {
				this.icons.add(new ChunkState(position, position, record[0], this));
			}
		}
	}

	// The label of an element, sized by its text, or null when the element has no label.
	WorldMapLabel buildLabel(MapIconDef def, byte guard) {
		if (def == null || def.label == null) {
			return null;
		}

		WorldMapLabel label = (WorldMapLabel) this.labels.get(def.label);
		if (label == null) {
			// The width grows by 6 pixels per character and the height is one 12-pixel line, so a
			// 10-character text makes a 60 by 12 box.
			label = new WorldMapLabel(def.label, def.label.length() * LABEL_CHAR_WIDTH, LABEL_HEIGHT);
			this.labels.put(def.label, label);
		}

		return label;
	}

	List getIcons(byte guard) {
		return this.icons;
	}

	// Looks every icon's element, label and size up again.
	void resetIcons(int guard) {
		Iterator iterator = this.icons.iterator();
		while (iterator.hasNext()) {
			Object icon = iterator.next();
			if (icon instanceof ChunkState) {
				ChunkState.refreshState((ChunkState) icon);
			}
		}
	}

	/**
	 * Paints the region at this zoom into the painter and keeps a copy, unless one is kept
	 * already. The map scene sprites and the two archives are not used by this painter.
	 */
	void renderImage(int zoom, MapPainter painter, Handler[] mapScenes, Archive2 sprites, Archive2 textures, double brightness) {
		// Set before the cache check, so a call for a zoom already painted still switches
		// drawImage to that zoom. Brightness is not part of the cache key, so a new value reaches
		// a painted zoom only after flushAll.
		this.imageZoom = zoom;
		if (this.images.containsKey(zoom)) {
			return;
		}

		this.brightness = brightness;
		painter.clear(MapPainter.adjust(this.tileConfig.background, brightness));
		if (this.area != null) {
			// Every floor and shaped floor of the 64 by 64 tiles goes down in the first pass and
			// all walls in the second, so no later floor fill can cover a wall already drawn.
			for (int x = 0; x < 64; ++x) {
				for (int y = 0; y < 64; ++y) {
					this.paintFloor(this.area, x, y, x, y, painter, this.tileConfig);
					this.paintShapedFloor(this.area, x, y, x, y, painter);
				}
			}

			for (int x = 0; x < 64; ++x) {
				for (int y = 0; y < 64; ++y) {
					this.paintWalls(this.area, x, y, x, y, painter);
				}
			}
		} else {
			WorldMapDataRenderer.paintRegionChunks(this, painter, mapScenes, this.tileConfig);
		}

		this.images.put(zoom, painter.copy());
	}

	// Base floor of tile (x, y) of the region, from a chunk.
	void drawChunkTile(int x, int y, MapChunk chunk, MapPainter painter, MapTileContext context, int guard) {
		// Chunk offsets are in steps of 8 tiles, so the chunk's own data index is the region tile
		// less chunkX * 8 and chunkY * 8. Region tile (19, 5) of chunk (2, 0) reads data (3, 5)
		// and paints at (19, 5).
		this.paintFloor(chunk, x - chunk.chunkX * 8, y - chunk.chunkY * 8, x, y, painter, context);
	}

	// Shaped floor of tile (x, y) of the region, from a chunk.
	static void drawChunkOverlay(WorldMapRegionRenderer region, int x, int y, MapChunk chunk, MapPainter painter, int guard) {
		region.paintShapedFloor(chunk, x - chunk.chunkX * 8, y - chunk.chunkY * 8, x, y, painter);
	}

	// Walls of tile (x, y) of the region, from a chunk.
	void drawChunkDecoration(int x, int y, MapChunk chunk, MapPainter painter, Handler[] mapScenes, int guard) {
		this.paintWalls(chunk, x - chunk.chunkX * 8, y - chunk.chunkY * 8, x, y, painter);
	}

	void paintFloor(TerrainTile tiles, int dataX, int dataY, int x, int y, MapPainter painter, MapTileContext context) {
		// Only the ground level ([0]) is painted; the id is masked to its low 16 bits, and id 0
		// leaves the background showing.
		int id = tiles.overlayIds[0][dataX][dataY] & 0xffff;
		if (id != 0) {
			painter.fillTile(x, y, MapPainter.adjust(context.underlayColor(id), this.brightness));
		}
	}

	void paintShapedFloor(TerrainTile tiles, int dataX, int dataY, int x, int y, MapPainter painter) {
		int color = this.tileConfig.overlayColor(tiles.underlayIds[0][dataX][dataY] & 0xffff);
		if (color == -1) {
			return;
		}

		color = MapPainter.adjust(color, this.brightness);
		// Shape 0 fills the whole tile; every other shape value is drawn alike, as the half tile
		// the rotation selects.
		if (tiles.overlayShapes[0][dataX][dataY] == 0) {
			painter.fillTile(x, y, color);
		} else {
			painter.fillHalfTile(x, y, tiles.overlayRotations[0][dataX][dataY], color);
		}
	}

	/**
	 * Draws the walls of the locations on the ground level of the tile: shape 0 one edge, shape 2
	 * a corner of two edges, shape 9 a diagonal. The rotation turns them a quarter at a time.
	 */
	void paintWalls(TerrainTile tiles, int dataX, int dataY, int x, int y, MapPainter painter) {
		ByteOps[] locations = tiles.locations[0][dataX][dataY];
		if (locations == null) {
			return;
		}

		int color = MapPainter.adjust(WALL_COLOR, this.brightness);
		for (int i = 0; i < locations.length; ++i) {
			ByteOps location = locations[i];
			// Types other than 0, 2 and 9 draw nothing. A corner draws edges rotation and rotation
			// + 1, so rotation 1 draws edges 1 and 2.
			if (location.type == 0) {
				painter.drawEdge(x, y, location.rotation, color);
			} else if (location.type == 2) {
				painter.drawEdge(x, y, location.rotation, color);
				painter.drawEdge(x, y, location.rotation + 1, color);
			} else if (location.type == 9) {
				painter.drawDiagonal(x, y, location.rotation, color);
			}
		}
	}

	// Draws the image of the last rendered zoom with its top-left corner at (x, y), size pixels wide.
	void drawImage(int x, int y, int size, int guard) {
		int[] image = (int[]) this.images.get(this.imageZoom);
		if (image == null) {
			return;
		}

		// The image is taken as zoom * 64 pixels square, so zoom 4 gives a 256 by 256 sprite,
		// which is then scaled to size by size.
		int side = this.imageZoom * 64;
		Sprite.drawScaled(new Sprite(image, side, side), x, y, size, size);
	}

	// Drops the painted images, so the next render paints again.
	void flushAll() {
		this.images.clear();
	}

	/**
	 * Places every icon of the region on screen, the region's top-left corner being (x, y) and its
	 * side tileSize pixels, and draws those whose element id is in visible (all, when visible is
	 * null). The icon box sits around the point by the element's modes, as in the hit test.
	 */
	static void drawIcons(WorldMapRegionRenderer region, int x, int y, int tileSize, HashSet visible, byte guard) {
		Iterator iterator = region.icons.iterator();
		while (iterator.hasNext()) {
			MapIconArea icon = (MapIconArea) iterator.next();
			region.placeIcon(icon, x, y, tileSize);
			int elementId = icon.getIconType(-2013157755);
			if (elementId < 0 || visible != null && !visible.contains(elementId)) {
				continue;
			}

			MapIconDef def = AudioHolder.getIconDef(elementId, -1525848455);
			Sprite sprite = MapIconDef.lookup(def, false, -15979862);
			if (sprite == null) {
				continue;
			}

			int px = icon.baseX * 1324198157;
			int py = icon.baseY * 1918705007;
			int horizontal = def.horizontal.mode * -420179143;
			int vertical = def.vertical.mode * -1202097001;
			// Horizontal mode 0 centres the sprite on the point, 1 puts its right edge there, and
			// any other mode its left edge. Vertical 1 puts the bottom on the point, 2 centres it,
			// and any other the top. A 15-wide sprite in mode 0 at x 100 starts at 93.
			if (horizontal == 0) {
				px -= sprite.width / 2;
			} else if (horizontal == 1) {
				px -= sprite.width;
			}

			if (vertical == 1) {
				py -= sprite.height;
			} else if (vertical == 2) {
				py -= sprite.height / 2;
			}

			sprite.drawAt(px, py);
		}
	}

	// Sets the icon's screen point from its map position, for a region drawn at (x, y).
	void placeIcon(MapIconArea icon, int x, int y, int tileSize) {
		PackedLocation location = icon.getLocation();
		int dx = location.x * 1137350719 - this.regionX * -2010321600;
		int dy = location.y * -1165521101 - this.regionY * -476800064;
		icon.baseX = (x + dx * tileSize / 64) * -883667515;
		// Screen y is flipped: offset 0 lands on the region's bottom edge and larger offsets go
		// up. With tileSize 256, offset (16, 16) gives (x + 64, y + 192); multiplying before
		// dividing keeps the fraction until the end.
		icon.baseY = (y + tileSize - dy * tileSize / 64) * 398647695;
	}

	/**
	 * The icons of the region under the point (px, py) on screen, for a region drawn at (x, y)
	 * with side tileSize.
	 */
	static List findElementsAll(WorldMapRegionRenderer region, int x, int y, int tileSize, int px, int py, int guard) {
		List found = new LinkedList();
		Iterator iterator = region.icons.iterator();
		while (iterator.hasNext()) {
			MapIconArea icon = (MapIconArea) iterator.next();
			region.placeIcon(icon, x, y, tileSize);
			if (icon.isWithinArea(px, py)) {
				found.add(icon);
			}
		}

		return found;
	}

	/**
	 * Rings the icons whose element id is in ids, at their last drawn point, in the first half of
	 * every period of ticks.
	 */
	void drawFlashing(HashSet ids, int ticks, int period, int guard) {
		// With period 20, ticks 0 to 9 draw and 10 to 19 do not; a period of 0 makes the modulo
		// throw ArithmeticException.
		if (ticks % period >= period / 2) {
			return;
		}

		Iterator iterator = this.icons.iterator();
		while (iterator.hasNext()) {
			MapIconArea icon = (MapIconArea) iterator.next();
			// Uses the points left by the last drawIcons or findElementsAll, so one of them must
			// run first with the same screen origin.
			if (ids.contains(icon.getIconType(-2013157755))) {
				Rasterizer.drawCircle(icon.baseX * 1324198157, icon.baseY * 1918705007, 15, 16776960, 128);
			}
		}
	}

	// The y chunk (bits 3 to 13) of a packed instance chunk; Span.extractBits gives the x chunk.
	static int unpackChunk(int packed, short guard) {
		// For example, packed (50 << 3) | 5, which is 405, gives 50; bits above 13 are masked off.
		return packed >> 3 & 2047;
	}

	// The first sprite of a file of an archive group, or null.
	static Handler create(Archive2 archive, int group, int file, byte guard) {
		Handler[] handlers = HandlerLoader.load(archive, group, file, guard);
		return handlers == null ? null : handlers[0];
	}
}
