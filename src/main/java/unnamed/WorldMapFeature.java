/*
 * For example, id 5 with type 2 gives (5 << 8) + 2 = 1282; types above 255 spill into the id.
 */
package unnamed;

/**
 * Builds the keys scripts are filed under.
 */
public class WorldMapFeature {
	/**
	 * Packs an id with a trigger type into one key: the id above the low 8 bits, the type in them.
	 */
	static int combine(int id, int type, int guard) {
		return (id << 8) + type;
	}
}
