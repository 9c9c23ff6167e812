/*
 * decode fills instances from the config archive's bytes, and they are kept in a shared
 * DefinitionCache. postDecode is an empty hook, and getId exposes the id through
 * StructComposition.
 */
package unnamed;

import net.runelite.api.StructComposition;

/**
 * A struct definition (config group 34): a set of params under an id, posted to the host once
 * loaded. Its byte layout is chosen here (decode).
 */
public class StructDefinition extends LinkedNode2 implements StructComposition {

	/** The loaded definitions by id. */
	static DefinitionCache cache = new DefinitionCache(64);

	/** The config archive the definitions are read from. */
	static Archive2 archive;

	/** The struct's id; -1 until the loader sets it. */
	int id = -1;

	/** The struct's params by key; null when it has none. */
	Animator params;

	/**
	 * Layout chosen here, an opcode stream ended by 0: 1 params (AsyncUrlFetcher.decodeEntries).
	 */
	void decode(PacketBuffer2 buffer, int guard) {
		// Only a 0 byte ends the loop; any opcode other than 1 consumes just its own byte.
		for (int opcode; (opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)) != 0;) {
			if (opcode == 1) {
				// The current table is handed in and the result stored back, so decoding starts
				// from null or from whatever an earlier opcode 1 built.
				this.params = AsyncUrlFetcher.decodeEntries(buffer, this.params, 0);
			}
		}
	}

	// Finishes a loaded definition; a struct has nothing to derive.
	static void postDecode(StructDefinition definition, int guard) {
	}

	public int getId() {
		return this.id;
	}

}
