/*
 * Four fixed instances with ids 0 to 3. The constructor stores each id multiplied by 1464424491,
 * and all three ValueSource reads multiply it back, so each returns the plain id whatever argument
 * is given. workerThread is only a shared static slot here.
 */
package unnamed;

/**
 * The four kinds of world-map area section, by the type byte that starts each section: 0 region
 * rectangle (TileBounds), 1 single region (RegionLayerWater), 2 single chunk (RegionLayerLand),
 * 3 RegionLayerSpecial. It also holds the request worker thread.
 */
public class LayerType implements ValueSource {
	static final LayerType BOUNDS = new LayerType(0);
	static final LayerType WATER = new LayerType(1);
	static final LayerType LAND = new LayerType(2);
	static final LayerType SPECIAL = new LayerType(3);

	// Read as id * -1058756989.
	final int id;

	static Thread workerThread;

	LayerType(int id) {
		this.id = id * 1464424491;
	}

	// Each call builds a new array.
	static LayerType[] getValues(byte guard) {
		return new LayerType[]{BOUNDS, WATER, LAND, SPECIAL};
	}

	@Override
	public int readFirst() {
		return this.id * -1058756989;
	}

	@Override
	public int readByteValue(byte peek) {
		return this.id * -1058756989;
	}

	@Override
	public int readLast() {
		return this.id * -1058756989;
	}
}
