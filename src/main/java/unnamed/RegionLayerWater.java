/*
 * Maps one whole 64-tile world region, over a run of levels, onto one map region. A tile's offset
 * inside its region is kept, and only the region index moves, in whole 64-tile steps. readFrom
 * fills the fields; containsTile and isTileInRange test the world and map sides, and the
 * conversions return null outside those tests. clampRegion is static and shared with
 * RegionLayerSpecial.
 */
package unnamed;

/**
 * World-map section of layer type 1: one whole 64-tile region of the world, over a span of
 * levels, drawn at one region of the map.
 */
public class RegionLayerWater implements WorldMapLayer {
	int plane;
	/**
	 * Number of levels from plane; the range is half-open, as in containsTile.
	 */
	int extent;
	int regionX;
	int regionY;
	int mapRegionX;
	int mapRegionY;

	RegionLayerWater() {
	}

	// Stream order: level byte, level count byte, then world region x, y and map region x, y as
	// unsigned shorts.
	@Override
	public void readFrom(PacketBuffer2 buffer, int guard) {
		this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -53);
		this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 75);
		this.regionX = buffer.readUnsignedShort(2030288801);
		this.regionY = buffer.readUnsignedShort(-1328334095);
		this.mapRegionX = buffer.readUnsignedShort(1819542571);
		this.mapRegionY = buffer.readUnsignedShort(-869160457);
	}

	@Override
	public boolean containsTile(int level, int tileX, int tileY, int guard) {
		if (level < this.plane || level >= this.plane + this.extent) {
			return false;
		}

		// tile >> 6 is the 64-tile region index, so tileX 3300 lies in region 51.
		return tileX >> 6 == this.regionX && tileY >> 6 == this.regionY;
	}

	@Override
	public boolean isTileInRange(int x, int y, int guard) {
		// The map side has no level check.
		return x >> 6 == this.mapRegionX && y >> 6 == this.mapRegionY;
	}

	// The tile keeps its place inside the region; only the region moves.
	@Override
	public int[] toLocalTile(int level, int tileX, int tileY, int guard) {
		if (!this.containsTile(level, tileX, tileY, guard)) {
			return null;
		}

		// With regionX 51 and mapRegionX 10, tileX 3300 becomes 3300 - 41 * 64 = 676, which lies
		// in map region 10.
		return new int[]{tileX + (this.mapRegionX - this.regionX) * 64, tileY + (this.mapRegionY - this.regionY) * 64};
	}

	@Override
	public PackedLocation toWorldTile(int x, int y, int guard) {
		if (!this.isTileInRange(x, y, guard)) {
			return null;
		}

		// Reverses toLocalTile's shift and always reports plane as the level.
		return new PackedLocation(this.plane, x + (this.regionX - this.mapRegionX) * 64, y + (this.regionY - this.mapRegionY) * 64);
	}

	@Override
	public void clampBoundsChecked(WorldMapRegion2 region, int guard) {
		clampRegion(region, this.mapRegionX, this.mapRegionY);
	}

	/** Widens region's region bounds to take in the map region (regionX, regionY). */
	static void clampRegion(WorldMapRegion2 region, int regionX, int regionY) {
		// Each bound moves only when the region lies outside it, so repeated calls can only widen
		// the box and never shrink it.
		if (region.minX * 368158575 > regionX) {
			region.minX = regionX * -2024826993;
		}

		if (region.maxXBound * 693973791 < regionX) {
			region.maxXBound = regionX * -564623137;
		}

		if (region.minY * 222590089 > regionY) {
			region.minY = regionY * -299286087;
		}

		if (region.maxY * -407700871 < regionY) {
			region.maxY = regionY * -1222750263;
		}
	}
}
