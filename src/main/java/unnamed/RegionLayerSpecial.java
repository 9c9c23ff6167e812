/*
 * Maps a rectangle of 8-tile chunks from one world region, over a run of levels, onto a rectangle
 * of the same size that starts at a chunk of a map region, and maps tiles back again. readFrom
 * must fill every field first, because all the other methods read them. containsTile tests the
 * world side and isTileInRange tests the map side. toLocalTile and toWorldTile return null when
 * their test fails; otherwise they shift the tile by the same offset, which offsetX and offsetY
 * give. clampBoundsChecked widens a region's bounds through RegionLayerWater.clampRegion.
 */
package unnamed;

/**
 * World-map section of layer type 3: a rectangle of 8-by-8 chunks of one world region, over a
 * span of levels, drawn at the same-sized rectangle of chunks of one map region (type 0 covers a
 * rectangle of regions, 1 one region, 2 one chunk). Layout chosen here: the code shows only the
 * type number. The name also holds an unrelated static: the secondary archive of the skeletal
 * animation loaders.
 */
public class RegionLayerSpecial implements WorldMapLayer {

	/** The secondary archive the skeletal animations and skeletons are read from. */
	static Archive2 secondaryArchive;

	/**
	 * First level covered; toWorldTile always reports this level, whatever level the tile came
	 * from.
	 */
	int plane;
	/**
	 * Number of levels counted from plane; 0 makes containsTile reject every tile.
	 */
	int extent;
	/**
	 * World region holding the chunk rectangle, in 64-tile region units.
	 */
	int regionX;
	int regionY;
	/**
	 * Chunk bounds counted from the world region's first chunk, both ends inclusive, so the
	 * rectangle is max - min + 1 chunks wide.
	 */
	int minChunkX;
	int minChunkY;
	int maxChunkX;
	int maxChunkY;
	/**
	 * Map region the rectangle is drawn in, in 64-tile units.
	 */
	int mapRegionX;
	int mapRegionY;
	/**
	 * Chunk inside the map region where chunk (minChunkX, minChunkY) lands.
	 */
	int mapChunkX;
	int mapChunkY;

	RegionLayerSpecial() {
	}

	// Stream order: level byte, level count byte, world region x, y (shorts), first chunk x, y and
	// last chunk x, y (bytes), map region x, y (shorts), map chunk x, y of the first chunk (bytes).
	@Override
	public void readFrom(PacketBuffer2 buffer, int guard) {
		// Must run before any test or conversion, since every other method reads these fields.
		this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -53);
		this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 75);
		this.regionX = buffer.readUnsignedShort(2030288801);
		this.regionY = buffer.readUnsignedShort(-1328334095);
		this.minChunkX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 16);
		this.minChunkY = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -37);
		this.maxChunkX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 16);
		this.maxChunkY = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -37);
		this.mapRegionX = buffer.readUnsignedShort(1819542571);
		this.mapRegionY = buffer.readUnsignedShort(-869160457);
		this.mapChunkX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -11);
		this.mapChunkY = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 10);
	}

	@Override
	public boolean containsTile(int level, int tileX, int tileY, int guard) {
		// The level range is half-open: with plane 1 and extent 2, levels 1 and 2 pass and level 3
		// fails.
		if (level < this.plane || level >= this.plane + this.extent) {
			return false;
		}

		// A region is 64 tiles, or 8 chunks, so this gives the chunk relative to the region's
		// first chunk: tileX 3300 is chunk 412, and with regionX 51 that is 412 - 408 = 4.
		int chunkX = (tileX >> 3) - this.regionX * 8;
		int chunkY = (tileY >> 3) - this.regionY * 8;
		return chunkX >= this.minChunkX && chunkX <= this.maxChunkX && chunkY >= this.minChunkY && chunkY <= this.maxChunkY;
	}

	@Override
	public boolean isTileInRange(int x, int y, int guard) {
		// Counts chunks from the map rectangle's first chunk, so only the rectangle's width is
		// needed: with minChunkX 2 and maxChunkX 5, chunks 0 to 3 pass.
		int chunkX = (x >> 3) - this.mapRegionX * 8 - this.mapChunkX;
		int chunkY = (y >> 3) - this.mapRegionY * 8 - this.mapChunkY;
		// The map side has no level check, so a tile on any level inside the rectangle passes.
		return chunkX >= 0 && chunkX <= this.maxChunkX - this.minChunkX && chunkY >= 0 && chunkY <= this.maxChunkY - this.minChunkY;
	}

	// The tile keeps its place inside the rectangle; only the rectangle moves.
	@Override
	public int[] toLocalTile(int level, int tileX, int tileY, int guard) {
		if (!this.containsTile(level, tileX, tileY, guard)) {
			return null;
		}

		// Shifting by whole tiles keeps the tile's place inside its chunk as well as inside the
		// rectangle.
		return new int[]{tileX + this.offsetX(), tileY + this.offsetY()};
	}

	@Override
	public PackedLocation toWorldTile(int x, int y, int guard) {
		if (!this.isTileInRange(x, y, guard)) {
			return null;
		}

		// Inverse of toLocalTile: with an offset of -2616, map x 684 gives world x 3300.
		return new PackedLocation(this.plane, x - this.offsetX(), y - this.offsetY());
	}

	@Override
	public void clampBoundsChecked(WorldMapRegion2 region, int guard) {
		// Only the map region that holds the first chunk is taken into the bounds.
		RegionLayerWater.clampRegion(region, this.mapRegionX, this.mapRegionY);
	}

	// How far the rectangle moves from the world to the map, in tiles.
	int offsetX() {
		// Map start minus world start, in tiles: with mapRegionX 10, mapChunkX 3, regionX 51 and
		// minChunkX 2 this is (640 + 24) - (3264 + 16) = -2616.
		return (this.mapRegionX * 64 + this.mapChunkX * 8) - (this.regionX * 64 + this.minChunkX * 8);
	}

	/**
	 * Same calculation as offsetX, on the y axis.
	 */
	int offsetY() {
		return (this.mapRegionY * 64 + this.mapChunkY * 8) - (this.regionY * 64 + this.minChunkY * 8);
	}
}
