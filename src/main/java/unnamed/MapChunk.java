/*
 * Reads one world-map chunk. readData takes the region and chunk position. decode then allocates
 * four levels of 8-by-8 tile arrays and fills each tile through the inherited readTileBits.
 */
package unnamed;

/**
 * The world-map tile data of one 8-by-8-tile chunk of a region, up to four levels. Its tiles are
 * indexed from the chunk's own corner.
 */
public class MapChunk extends TerrainTile {
	// The chunk within its region, 0 to 7 on each axis.
	int chunkX;
	int chunkY;

	MapChunk() {
	}

	int getChunkX(byte guard) {
		return this.chunkX;
	}

	int getChunkY(int guard) {
		return this.chunkY;
	}

	// Reads the position: region x and y as unsigned shorts, then chunk x and y as bytes.
	@Override
	void readData(PacketBuffer2 reader) {
		// index and count come from TerrainTile and are stored multiplied, like the other int
		// fields.
		this.index = reader.readUnsignedShort(-1872360278) * 1566481031;
		this.count = reader.readUnsignedShort(-1872360278) * -1996904409;
		this.chunkX = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 1);
		this.chunkY = PacketBuffer2.readUnsignedByteStatic(reader, (byte) 2);
	}

	// Reads the 8 by 8 tiles, column by column.
	@Override
	void decode(PacketBuffer2 reader, int type) {
		this.underlayIds = new short[4][8][8];
		this.overlayIds = new short[4][8][8];
		this.overlayShapes = new byte[4][8][8];
		this.overlayRotations = new byte[4][8][8];
		this.locations = new ByteOps[4][8][8][];
		// x is the outer loop and y the inner, so the stream order is x0y0, x0y1 … x0y7, then
		// x1y0. Swapping the nesting would put every tile in the wrong place.
		for (int x = 0; x < 8; ++x) {
			for (int y = 0; y < 8; ++y) {
				this.readTileBits(x, y, reader);
			}
		}
	}
}
