/*
 * Loads NPC definitions on demand. load looks in the 64-entry cache first; on a miss it builds a
 * ResourceKeys with defaults, decodes the config file over it when one exists, and caches the
 * result. decode reads opcodes until a 0. readSequence scales each sequence id so that the field
 * keeps its multiplied form.
 */
package unnamed;

/** Loads NPC definitions (ResourceKeys) by id and keeps the last 64 loaded. */
public class ResourceKeyLoader {

	/**
	 * Holds at most 64 definitions, keyed by id.
	 */
	static DefinitionCache cache = new DefinitionCache(64);

	/**
	 * The definition with this id, from the cache or read from config group client.CONFIG_NPCS
	 * (file = id) and cached; an id without a file keeps the defaults. Layout chosen here, an
	 * opcode stream ended by 0: 1 varbit and varp (shorts, 65535 for none), a byte count of
	 * transform ids (shorts, 65535 for none); 2 and 3 a byte count of colours and textures the
	 * models replace (shorts); 4 the fifteen movement sequences in ResourceKeys' order (shorts,
	 * 65535 for none).
	 */
	static ResourceKeys load(int id, byte guard) {
		// A cache hit skips the config read entirely.
		ResourceKeys keys = (ResourceKeys) cache.get(id);
		if (keys != null) {
			return keys;
		}

		keys = new ResourceKeys();
		// The id is stored multiplied, the form in which the id field is read.
		keys.id = id * -620497253;
		byte[] data = client.fileGroups[client.ARCHIVE_CONFIG].getFile(client.CONFIG_NPCS, id, -138984167);
		if (data != null) {
			// With no file the defaults stand, and that default definition is still cached under
			// id.
			decode(keys, new PacketBuffer2(data));
		}
		DefinitionCache.put(cache, keys, id);
		return keys;
	}

	// Reads an npc definition in the layout load gives. A sequence field holds -1 as its default
	// does, so a sequence s is stored as -s times the default.
	static void decode(ResourceKeys keys, PacketBuffer2 buffer) {
		// An unknown opcode carries no payload here, so the next byte is taken as the next opcode.
		for (int opcode; (opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)) != 0;) {
			if (opcode == 1) {
				keys.transformVarbit = DisplayManager.readId(buffer);
				keys.transformVarp = DisplayManager.readId(buffer);
				// The count is one unsigned byte, so there are at most 255 transform ids, each
				// read as a short.
				keys.transforms = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
				for (int i = 0; i < keys.transforms.length; ++i) {
					keys.transforms[i] = DisplayManager.readId(buffer);
				}
			} else if (opcode == 2 || opcode == 3) {
				// One byte gives the count, so there are at most 255 values.
				short[] values = new short[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
				for (int i = 0; i < values.length; ++i) {
					// The unsigned short is narrowed to a short, so values above 32767 are stored
					// as negative numbers.
					values[i] = (short) buffer.readUnsignedShort(729850417);
				}
				if (opcode == 2) {
					keys.recolorSources = values;
				} else {
					keys.retextureSources = values;
				}
			} else if (opcode == 4) {
				// The fifteen ids must be read in exactly this field order.
				keys.idleSequence = readSequence(buffer, keys.idleSequence);
				keys.walkSequence = readSequence(buffer, keys.walkSequence);
				keys.walkBackSequence = readSequence(buffer, keys.walkBackSequence);
				keys.walkLeftSequence = readSequence(buffer, keys.walkLeftSequence);
				keys.walkRightSequence = readSequence(buffer, keys.walkRightSequence);
				keys.runSequence = readSequence(buffer, keys.runSequence);
				keys.runBackSequence = readSequence(buffer, keys.runBackSequence);
				keys.runLeftSequence = readSequence(buffer, keys.runLeftSequence);
				keys.runRightSequence = readSequence(buffer, keys.runRightSequence);
				keys.crawlSequence = readSequence(buffer, keys.crawlSequence);
				keys.crawlBackSequence = readSequence(buffer, keys.crawlBackSequence);
				keys.crawlLeftSequence = readSequence(buffer, keys.crawlLeftSequence);
				keys.crawlRightSequence = readSequence(buffer, keys.crawlRightSequence);
				keys.turnLeftSequence = readSequence(buffer, keys.turnLeftSequence);
				keys.turnRightSequence = readSequence(buffer, keys.turnRightSequence);
			}
		}
	}

	// A sequence id stored multiplied: defaultValue is -1 stored, so its negation is the factor.
	static int readSequence(PacketBuffer2 buffer, int defaultValue) {
		// For a default d, a read id of 7 gives 7 * -d, and a read of -1 gives d back; int
		// overflow wraps without error.
		return DisplayManager.readId(buffer) * -defaultValue;
	}
}
