package unnamed;

import net.runelite.api.StructComposition;

/**
 * A struct definition (config group 34): a set of params under an id, posted to the host once
 * loaded. The definition's byte layout is not read by any code here, so decode throws instead of
 * guessing.
 */
public class StructDefinition extends LinkedNode2 implements StructComposition {

	/** The loaded definitions by id. */
	static DefinitionCache cache = new DefinitionCache(64);

	/** The config archive the definitions are read from. */
	static Archive2 archive;

	/** The struct's id; -1 until the loader sets it. */
	int id = -1;

	// The definition's layout is not in this code.
	void decode(PacketBuffer2 buffer, int guard) {
		throw new UnsupportedOperationException("struct definition format");
	}

	// Finishes a loaded definition; a struct has nothing to derive.
	static void postDecode(StructDefinition definition, int guard) {
	}

	public int getId() {
		return this.id;
	}

}
