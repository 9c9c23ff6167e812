package unnamed;

/**
 * World-map section of layer type 3. The code shows only its type number, not its fields, so
 * each operation throws instead of guessing a layout (a wrong guess would misread every section
 * after it). The name also holds an unrelated static: the secondary archive of the skeletal
 * animation loaders.
 */
public class RegionLayerSpecial implements WorldMapLayer {

	/** The secondary archive the skeletal animations and skeletons are read from. */
	static Archive2 secondaryArchive;

	RegionLayerSpecial() {
	}

	@Override
	public void readFrom(PacketBuffer2 buffer, int guard) {
		throw new UnsupportedOperationException("world map section type 3");
	}

	@Override
	public boolean containsTile(int level, int tileX, int tileY, int guard) {
		throw new UnsupportedOperationException("world map section type 3");
	}

	@Override
	public boolean isTileInRange(int x, int y, int guard) {
		throw new UnsupportedOperationException("world map section type 3");
	}

	@Override
	public int[] toLocalTile(int level, int tileX, int tileY, int guard) {
		throw new UnsupportedOperationException("world map section type 3");
	}

	@Override
	public PackedLocation toWorldTile(int x, int y, int guard) {
		throw new UnsupportedOperationException("world map section type 3");
	}

	@Override
	public void clampBoundsChecked(WorldMapRegion2 region, int guard) {
		throw new UnsupportedOperationException("world map section type 3");
	}

}
