/*
 * Looks up element definitions by id, memoizing them in MapIconDef's cache and otherwise decoding
 * them from group 35 of a shared archive.
 */
package unnamed;

/**
 * Holds the archive that world-map element definitions are read from (config group 35), and looks
 * the definitions up by element id.
 */
public class AudioHolder {
	static Archive2 archive;

	// The config group of the world-map element definitions.
	static final int ELEMENT_GROUP = 35;

	/**
	 * The element definition for id, from the cache or decoded from the archive. An id without
	 * data gives a definition with the defaults.
	 */
	static MapIconDef getIconDef(int id, int guard) {
		MapIconDef def = (MapIconDef) MapIconDef.cache.get((long) id);
		if (def != null) {
			return def;
		}

		byte[] data = archive.getFile(ELEMENT_GROUP, id, -138984167);
		// A definition is built and cached even when the archive has no data, so a missing id also
		// lands in the cache with defaults.
		def = new MapIconDef(id);
		if (data != null) {
			def.decode(new PacketBuffer2(data));
		}

		DefinitionCache.put(MapIconDef.cache, def, (long) id);
		return def;
	}
}
