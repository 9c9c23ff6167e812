/*
 * An implementer supplies the six guarded methods, and every default method only forwards to one
 * of them with a fixed guard value. So several names lead to the same call: four readers go to
 * readFrom, three tile tests to containsTile, two range tests to isTileInRange, three converters
 * to toLocalTile, one to toWorldTile and four bound wideners to clampBoundsChecked.
 */
package unnamed;

/**
 * One section of a world-map area: it reads its own bytes, tells whether a world tile or a map
 * position lies in it, maps between the two, and widens the owning region's bounds. The plain
 * variants without a guard do the same as the guarded operation they name.
 */
public interface WorldMapLayer {
	// Reads the section from the stream, right after its type byte.
	void readFrom(PacketBuffer2 buffer, int guard);

	// True when the world tile (level, x, y) lies in this section.
	boolean containsTile(int level, int tileX, int tileY, int guard);

	// True when the map position (x, y) lies in this section.
	boolean isTileInRange(int x, int y, int guard);

	// The map position of a world tile, as {x, y}, or null when the tile is not in the section.
	int[] toLocalTile(int level, int tileX, int tileY, int guard);

	// The world tile of a map position, or null when the position is not in the section.
	PackedLocation toWorldTile(int x, int y, int guard);

	// Widens the region's map bounds so that they cover this section.
	void clampBoundsChecked(WorldMapRegion2 region, int guard);

	default void readState(PacketBuffer2 buffer) {
		// readFrom expects the buffer to sit just after the section's type byte, so the caller
		// must read that byte before calling any of the four readers.
		this.readFrom(buffer, 2137904343);
	}

	default void readConfig(PacketBuffer2 buffer) {
		this.readFrom(buffer, 2137904343);
	}

	default void readExtended(PacketBuffer2 buffer) {
		this.readFrom(buffer, 2137904343);
	}

	default void readLegacy(PacketBuffer2 buffer) {
		this.readFrom(buffer, 2137904343);
	}

	default boolean isInBounds(int level, int tileX, int tileY) {
		// All three tile tests pass the same guard, so each is the same containsTile call.
		return this.containsTile(level, tileX, tileY, -1828249187);
	}

	default boolean isInBoundsAlt(int level, int tileX, int tileY) {
		return this.containsTile(level, tileX, tileY, -1828249187);
	}

	default boolean isInBoundsStrict(int level, int tileX, int tileY) {
		return this.containsTile(level, tileX, tileY, -1828249187);
	}

	default boolean isChunkInRange(int x, int y) {
		return this.isTileInRange(x, y, 2021757797);
	}

	default boolean isChunkInRangeStrict(int x, int y) {
		return this.isTileInRange(x, y, 2021757797);
	}

	default int[] toLocalTileAt(int level, int tileX, int tileY) {
		// The {x, y} array or null comes straight from toLocalTile, so check for null before
		// indexing it.
		return this.toLocalTile(level, tileX, tileY, 1173979529);
	}

	default int[] toLocalTileAlt(int level, int tileX, int tileY) {
		return this.toLocalTile(level, tileX, tileY, 1173979529);
	}

	default int[] toTileAlt(int level, int tileX, int tileY) {
		return this.toLocalTile(level, tileX, tileY, 1173979529);
	}

	default PackedLocation toTile(int x, int y) {
		return this.toWorldTile(x, y, 1118968187);
	}

	default void clampBounds(WorldMapRegion2 region) {
		// Run this for every section of a region to make the region's bounds cover them all.
		this.clampBoundsChecked(region, -1851402279);
	}

	default void clampBoundsAlt(WorldMapRegion2 region) {
		this.clampBoundsChecked(region, -1851402279);
	}

	default void clampBoundsCopy(WorldMapRegion2 region) {
		this.clampBoundsChecked(region, -1851402279);
	}

	default void clampBoundsLate(WorldMapRegion2 region) {
		this.clampBoundsChecked(region, -1851402279);
	}
}
