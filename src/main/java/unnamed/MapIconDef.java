/*
 * A definition starts with only its id, and decode fills in the rest from opcode-tagged fields.
 * lookup turns the sprite id into a Sprite through the shared CacheStore. The static
 * DefinitionCache is created with 64.
 */
package unnamed;

/**
 * A world-map element (icon) definition: its id and category (the keys of its scripts), the
 * sprite drawn for it, its label text and where the icon box sits around its anchor on each axis.
 */
public class MapIconDef {
	static DefinitionCache cache = new DefinitionCache(64);

	// Read as primaryId * -1215653805: the element id.
	int primaryId;
	// Read as secondaryId * -1829003601: the element's category.
	int secondaryId;
	int spriteId = -1;
	String label;
	final Horizontal horizontal = new Horizontal();
	final Vertical vertical = new Vertical();

	/** Horizontal placement of the icon box: 0 centred on the anchor, 1 left of it, 2 right of it. */
	static final class Horizontal {
		// Read as mode * -420179143.
		int mode;
	}

	/** Vertical placement of the icon box: 0 below the anchor, 1 above it, 2 centred on it. */
	static final class Vertical {
		// Read as mode * -1202097001.
		int mode;
	}

	MapIconDef(int id) {
		// The id is stored in multiplied form, like every int field here, and is read back by
		// multiplying with the read factor.
		this.primaryId = id * -108565541;
	}

	/**
	 * Reads opcodes until 0: 1 sprite id (int), 2 label (string), 3 horizontal mode (byte), 4
	 * vertical mode (byte), 5 category (unsigned short).
	 */
	void decode(PacketBuffer2 buffer) {
		// The loop stops only at opcode 0. Any opcode other than 1 to 5 reads nothing more, and
		// the loop carries on with the next byte.
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 1);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				this.spriteId = buffer.readInt(1687107415);
			} else if (opcode == 2) {
				this.label = buffer.readCString((byte) -47);
			} else if (opcode == 3) {
				// The byte is kept multiplied, so it must be multiplied by the read factor before
				// comparing it with 0, 1 or 2.
				this.horizontal.mode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 2) * -1328649463;
			} else if (opcode == 4) {
				this.vertical.mode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 3) * -1201583321;
			} else if (opcode == 5) {
				this.secondaryId = buffer.readUnsignedShort(-1872360278) * 730363983;
			}
		}
	}

	/**
	 * The element's sprite, or null when it has none or it cannot be decoded. The boolean and the
	 * guard are not used.
	 */
	static Sprite lookup(MapIconDef def, boolean flag, int guard) {
		// spriteId defaults to -1, so a definition that never had opcode 1 has no sprite.
		if (def.spriteId == -1) {
			return null;
		}

		return IntHashTable.loadSprite(CacheStore.instance, def.spriteId, 0, (byte) 1);
	}
}
