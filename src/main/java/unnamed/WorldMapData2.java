/*
 * Decoding has a fixed order. decode reads the definition, reads the colours from the region
 * buffer and keeps that buffer. buildAreas then reads the tile blocks and icons from where the
 * colours ended, so it must come after decode, and it runs through the buffer once. sortAreas
 * orders the areas afterwards, and getTileConfig hands out the colours.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * A decoded world map: its area definition (name, origin, sections and the map bounds they give)
 * plus the map's colours, its whole-region tile blocks (areas), its single-chunk tile blocks
 * (fillData) and its icon records (sharedData, each {location id, packed position}).
 */
public class WorldMapData2 extends WorldMapRegion2 {
	MapTileContext tileConfig;
	PacketBuffer2 regionData;
	List areas = new LinkedList();
	List fillData = new LinkedList();
	List sharedData = new LinkedList();

	WorldMapData2() {
	}

	/**
	 * Reads the definition from mapData and the colours from regionData; the rest of regionData
	 * is read by buildAreas.
	 */
	static void decode(WorldMapData2 data, PacketBuffer2 mapData, PacketBuffer2 regionData, int revision, boolean flag, int guard) {
		data.read(mapData, revision);
		data.tileConfig = MapTileContext.decode(regionData);
		// The buffer is kept mid-stream: its position after the colours is where buildAreas
		// starts.
		data.regionData = regionData;
	}

	/**
	 * Reads the tile blocks and icons that follow the colours: an area count (short) and the areas,
	 * a chunk count (short) and the chunks, each as its position then its tiles, then an icon
	 * count (short) and per icon a location id (short) and a packed position (int).
	 */
	void buildAreas(short guard) {
		PacketBuffer2 buffer = this.regionData;
		// Counts are unsigned shorts from 0 to 65535, and a count of 0 reads nothing more for that
		// list.
		int count = buffer.readUnsignedShort(-1872360278);
		for (int i = 0; i < count; ++i) {
			WorldMapArea area = new WorldMapArea();
			area.readData(buffer);
			area.decode(buffer, 0);
			area.hasData = true;
			area.decoded = true;
			this.areas.add(area);
		}

		count = buffer.readUnsignedShort(-1872360278);
		for (int i = 0; i < count; ++i) {
			MapChunk chunk = new MapChunk();
			chunk.readData(buffer);
			chunk.decode(buffer, 0);
			chunk.hasData = true;
			chunk.decoded = true;
			this.fillData.add(chunk);
		}

		count = buffer.readUnsignedShort(-1872360278);
		for (int i = 0; i < count; ++i) {
			int locationId = buffer.readUnsignedShort(-1872360278);
			// The position stays packed as read; nothing here unpacks it.
			int position = buffer.readInt(1687107415);
			this.sharedData.add(new int[]{locationId, position});
		}
	}

	// Orders the areas by region, west to east, then south to north.
	void sortAreas(byte guard) {
		Collections.sort(this.areas, new Comparator() {
			@Override
			public int compare(Object first, Object second) {
				TerrainTile a = (TerrainTile) first;
				TerrainTile b = (TerrainTile) second;
				// Integer.compare avoids the overflow that subtracting could hit. Regions (50, 51)
				// and (50, 49) tie on x, so (50, 49) comes first.
				int byX = Integer.compare(a.index * -2064708809, b.index * -2064708809);
				return byX != 0 ? byX : Integer.compare(a.count * 1038960535, b.count * 1038960535);
			}
		});
	}

	MapTileContext getTileConfig(int guard) {
		return this.tileConfig;
	}
}
