/*
 * Three static services that do not depend on each other. setState stores the game state
 * multiplied and logs it. openFile turns a name and profile into a BackingStore in the cache
 * folder, with any IOException giving null. lookup decodes location definitions from the config
 * archive on first request and caches them in a 64-entry LRU DefinitionCache; getKey maps a
 * world-map icon's base id to a location id.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/** Game state changes, the client's files and location definitions. */
public class DisplayManager {
	/**
	 * Moves the game to a new state (10 on reload, 20 once the login mode is chosen, 40 when the
	 * connection is being re-established) and logs it. The code shows no other effect of a change
	 * of state.
	 */
	static void setState(int state, byte guard) {
		ConfigKeys.gameState = state * 1310471197;
		client.logger.info("game state {}", state);
	}

	/**
	 * Opens one of the client's own files, for reading or for writing from its start. Its name is
	 * the profile the caller passes, then the name, then ".dat", in the cache folder (as
	 * client.openSettings names them: preferences.dat, varcs2.dat). A file that cannot be opened
	 * (for reading: one not written yet) gives null, which the callers pass over.
	 */
	static BackingStore openFile(String name, String profile, boolean writable, byte guard) {
		try {
			// Mode "rw" for writing, "r" for reading; the profile comes first, so profile followed
			// by "preferences" names the file ending preferences.dat under
			// CacheLocation.cacheFile.
			return new BackingStore(new File(CacheLocation.cacheFile, profile + name + ".dat"), writable ? "rw" : "r", -1L);
		} catch (IOException e) {
			return null;
		}
	}

	// Location definitions by id, once decoded.
	static DefinitionCache locations = new DefinitionCache(64);

	/**
	 * The location definition of an id, from config group client.CONFIG_LOCATIONS (file = id),
	 * decoded on first use and cached; an id without a file gives the defaults. Layout chosen
	 * here, an opcode stream ended by 0: 1 size x, size y (bytes); 2 name (string); 3 ambient
	 * sound (short, 65535 for none), outer and inner range (bytes), min and max delay (shorts), a
	 * byte count of background sound ids (shorts); 4 world-map element id (short); 5 a byte count
	 * of shape types (bytes); 6 varbit and varp (shorts, 65535 for none), a byte count of variant ids (shorts,
	 * 65535 for none).
	 */
	static LocationType lookup(int id, int guard) {
		// A cached definition, including a default one kept for a missing file, is returned
		// without reading the archive again.
		LocationType def = (LocationType) locations.get(id);
		if (def != null) {
			return def;
		}
		def = new LocationType();
		// When getFile gives null, def keeps its field defaults and is cached as well, so a
		// missing id is not looked up again until it is evicted.
		byte[] data = client.fileGroups[client.ARCHIVE_CONFIG].getFile(client.CONFIG_LOCATIONS, id, -138984167);
		if (data != null) {
			decodeLocation(def, new PacketBuffer2(data));
		}
		DefinitionCache.put(locations, def, id);
		return def;
	}

	// Reads a location definition in the layout lookup gives; ints are stored multiplied.
	static void decodeLocation(LocationType def, PacketBuffer2 buffer) {
		// Reads opcodes until a 0 byte; an unknown opcode reads no operands, so the byte after it
		// is read as the next opcode.
		for (int opcode; (opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)) != 0;) {
			if (opcode == 1) {
				def.sizeX = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * 350491249;
				def.sizeY = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * -1977805527;
			} else if (opcode == 2) {
				def.name = buffer.readCString((byte) 59);
			} else if (opcode == 3) {
				// readId turns 65535 into -1 before scaling, so "none" is stored as -1 times the
				// multiplier.
				def.ambientSoundId = readId(buffer) * -935974435;
				def.ambientOuterRange = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * -1675106953;
				def.ambientInnerRange = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0) * 1426957229;
				def.ambientMinDelay = buffer.readUnsignedShort(729850417) * 793843945;
				def.ambientMaxDelay = buffer.readUnsignedShort(729850417) * 539122021;
				// None stays null: AmbientSoundEffect2 picks among the ids whenever there are some.
				int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				def.ambientBackgroundIds = count == 0 ? null : new int[count];
				for (int i = 0; i < count; ++i) {
					def.ambientBackgroundIds[i] = buffer.readUnsignedShort(729850417);
				}
			} else if (opcode == 4) {
				def.typeId = buffer.readUnsignedShort(729850417) * -383589493;
			} else if (opcode == 5) {
				// A count byte of 0 gives an empty array here, not null as for the background ids.
				def.shapes = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
				for (int i = 0; i < def.shapes.length; ++i) {
					def.shapes[i] = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
				}
			} else if (opcode == 6) {
				// varbitId and varpId are kept unscaled, unlike the other ints; a transform can be
				// -1 for a variant with no id.
				def.varbitId = readId(buffer);
				def.varpId = readId(buffer);
				def.transforms = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0)];
				for (int i = 0; i < def.transforms.length; ++i) {
					def.transforms[i] = readId(buffer);
				}
			}
		}
	}

	// A short id, 65535 read as -1 (none).
	static int readId(PacketBuffer2 buffer) {
		// 65535 gives -1; any other value, such as 12, is returned as it is.
		int id = buffer.readUnsignedShort(729850417);
		return id == 65535 ? -1 : id;
	}

	/**
	 * The location id a world-map icon's base id stands for. Layout chosen here: an icon names its
	 * location by the location's own id.
	 */
	static int getKey(int baseId, int guard) {
		return baseId;
	}
}
