package unnamed;

/** Loads NPC definitions (ResourceKeys) by id and keeps the last 64 loaded. */
public class ResourceKeyLoader {

	static DefinitionCache cache = new DefinitionCache(64);

	/**
	 * The definition with this id, from the cache or made and cached. The definition's file
	 * format is not shown in the code, so a new definition holds only its id.
	 */
	static ResourceKeys load(int id, byte guard) {
		ResourceKeys keys = (ResourceKeys) cache.get(id);
		if (keys != null) {
			return keys;
		}

		keys = new ResourceKeys();
		keys.id = id * -620497253;
		DefinitionCache.put(cache, keys, id);
		return keys;
	}
}
