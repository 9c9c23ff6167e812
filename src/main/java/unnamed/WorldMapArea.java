/*
 * readData reads the region's x into index and its y into count, each stored multiplied. decode
 * then allocates new per-level arrays and reads all 64 * 64 = 4096 tiles.
 */
package unnamed;

/** The world-map tile data of one whole 64-by-64-tile region, up to four levels. */
public class WorldMapArea extends TerrainTile {
	WorldMapArea() {
	}

	// Reads the region position: x and y as unsigned shorts.
	@Override
	void readData(PacketBuffer2 reader) {
		this.index = reader.readUnsignedShort(-1872360278) * 1566481031;
		this.count = reader.readUnsignedShort(-1872360278) * -1996904409;
	}

	// Reads the 64 by 64 tiles, column by column.
	@Override
	void decode(PacketBuffer2 reader, int type) {
		this.underlayIds = new short[4][64][64];
		this.overlayIds = new short[4][64][64];
		this.overlayShapes = new byte[4][64][64];
		this.overlayRotations = new byte[4][64][64];
		this.locations = new ByteOps[4][64][64][];
		for (int x = 0; x < 64; ++x) {
			for (int y = 0; y < 64; ++y) {
				this.readTileBits(x, y, reader);
			}
		}
	}

	// True when the target id names an actor: a player below 0, an npc above 0; 0 names none.
	static boolean isInArea(int target, short guard) {
		// Only 0 gives false; the sign is never examined.
		return target != 0;
	}
}
