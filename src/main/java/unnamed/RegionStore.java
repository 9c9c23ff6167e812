/*
 * Keeps world-map areas in one HashMap keyed by boxed id; find, validate and release all read or
 * change that map.
 */
package unnamed;

import java.util.HashMap;

/** The world-map area definitions by id. */
public class RegionStore {
	/**
	 * A raw map: the keys are Integer ids and the values are WorldMapRegion2, cast in find.
	 */
	final HashMap regions = new HashMap();

	// The area with this id, or null.
	WorldMapRegion2 find(int id, int guard) {
		return (WorldMapRegion2) this.regions.get(id);
	}

	// True when an area is stored under id.
	boolean validate(int id, int unused, int guard) {
		return this.regions.containsKey(id);
	}

	// Takes the area out of the store.
	static void release(RegionStore store, WorldMapRegion2 region, int guard) {
		// Removes through the values view, which drops a single entry equal to region, so no id is
		// needed.
		store.regions.values().remove(region);
	}
}
