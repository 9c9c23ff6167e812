/*
 * get checks the 64-entry cache first and reads and decodes the file only on a miss. A definition
 * whose file was missing is cached too, so later calls for a cached id return the same object.
 */
package unnamed;

/**
 * Loads client variable definitions from config group 19, cached by id.
 */
public class VarDefinitions {
	static DefinitionCache cache = new DefinitionCache(64);

	/**
	 * A missing file gives a definition with the defaults (not persistent).
	 */
	static VarDefinition get(int id, int guard) {
		VarDefinition definition = (VarDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}

		definition = new VarDefinition();
		byte[] data = Archives.config.getFile(19, id, -138984167);
		if (data != null) {
			definition.decode(new PacketBuffer2(data));
		}

		DefinitionCache.put(cache, definition, id);
		return definition;
	}
}
