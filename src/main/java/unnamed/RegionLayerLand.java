/*
 * Maps one 8-by-8 tile chunk between its place in the world and its place on the map. readFrom
 * fills both positions and the level span. containsTile and isTileInRange test whether a tile lies
 * in the chunk on one side, and toLocalTile and toWorldTile shift a tile by the difference between
 * the two chunk origins. readFrom must run before any other call, since every test reads its
 * fields.
 */
package unnamed;

/**
 * World-map section of layer type 2: one 8-by-8 chunk of a world region, over a span of levels,
 * drawn at one chunk of a map region.
 */
public class RegionLayerLand implements WorldMapLayer {
	int plane;
	int extent;
	int regionX;
	int regionY;
	int chunkX;
	int chunkY;
	int mapRegionX;
	int mapRegionY;
	int mapChunkX;
	int mapChunkY;

	RegionLayerLand() {
	}

	// Stream order: level byte, level count byte, world region x, y (shorts), world chunk x, y
	// (bytes), map region x, y (shorts), map chunk x, y (bytes). Chunks count 0 to 7 in a region.
	@Override
	public void readFrom(PacketBuffer2 buffer, int guard) {
		this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -53);
		this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 75);
		this.regionX = buffer.readUnsignedShort(2030288801);
		this.regionY = buffer.readUnsignedShort(-1328334095);
		this.chunkX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 16);
		this.chunkY = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -37);
		this.mapRegionX = buffer.readUnsignedShort(1819542571);
		this.mapRegionY = buffer.readUnsignedShort(-869160457);
		this.mapChunkX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -11);
		this.mapChunkY = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 10);
	}

	@Override
	public boolean containsTile(int level, int tileX, int tileY, int guard) {
		// The span runs from plane to plane + extent - 1, so extent 0 contains no level. Example:
		// plane 1 with extent 2 accepts levels 1 and 2.
		if (level < this.plane || level >= this.plane + this.extent) {
			return false;
		}

		// tileX >> 3 is the chunk counted across the whole world. Region 50 with chunk 3 is chunk
		// 403, so tiles 3224 to 3231 match.
		return tileX >> 3 == this.regionX * 8 + this.chunkX && tileY >> 3 == this.regionY * 8 + this.chunkY;
	}

	@Override
	public boolean isTileInRange(int x, int y, int guard) {
		return x >> 3 == this.mapRegionX * 8 + this.mapChunkX && y >> 3 == this.mapRegionY * 8 + this.mapChunkY;
	}

	// The tile keeps its place inside the chunk; only the chunk moves.
	@Override
	public int[] toLocalTile(int level, int tileX, int tileY, int guard) {
		if (!this.containsTile(level, tileX, tileY, guard)) {
			return null;
		}

		// Example: map region 40 chunk 2 and world region 50 chunk 3 give dx = 2576 - 3224 = -648.
		int dx = (this.mapRegionX * 64 + this.mapChunkX * 8) - (this.regionX * 64 + this.chunkX * 8);
		int dy = (this.mapRegionY * 64 + this.mapChunkY * 8) - (this.regionY * 64 + this.chunkY * 8);
		return new int[]{tileX + dx, tileY + dy};
	}

	@Override
	public PackedLocation toWorldTile(int x, int y, int guard) {
		if (!this.isTileInRange(x, y, guard)) {
			return null;
		}

		int dx = (this.regionX * 64 + this.chunkX * 8) - (this.mapRegionX * 64 + this.mapChunkX * 8);
		int dy = (this.regionY * 64 + this.chunkY * 8) - (this.mapRegionY * 64 + this.mapChunkY * 8);
		// The result always carries plane, the section's lowest level, because the map-side test
		// takes no level.
		return new PackedLocation(this.plane, x + dx, y + dy);
	}

	@Override
	public void clampBoundsChecked(WorldMapRegion2 region, int guard) {
		// Only the map-side region coordinates reach clampRegion; the world-side ones play no
		// part.
		RegionLayerWater.clampRegion(region, this.mapRegionX, this.mapRegionY);
	}
}
