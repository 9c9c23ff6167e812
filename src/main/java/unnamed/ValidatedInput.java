/*
 * An Effect that carries a sequence number and a signed mode byte. Each read method takes an
 * unsigned short and then a byte from a PacketBuffer2; each apply method passes both values to
 * Archive.setEntry. Until a read runs, apply writes the constructor's initial sequence and a mode
 * of 0. The file also hosts static helpers for sprite alignment offsets, an entity-type test,
 * clearing pending listeners and cached loading of ConfigDefinition3 entries.
 */
package unnamed;

public class ValidatedInput extends Effect {

	int sequence;

	final EffectList effectList;

	byte mode;

	public static final String POPULATE_MESSAGE = "Please ensure all characters are populated.";

	static final int MAX_LENGTH = 17;

	public static int alignmentOffset(WorldMapRegionRenderer renderer, Sprite sprite, AlignmentInfo alignment) {
		if (renderer == null) {
			renderer.flushAll();
		}
		// Type 0 centres the sprite (width 30 gives -15), type 1 gives 0, and any other type gives
		// -30, shifting the sprite left by its full width.
		switch (-1666700834 * alignment.type) {
		case 0:
			return -sprite.width / 2;
		case 1:
			return 0;
		default:
			return -sprite.width;
		}
	}

	public static boolean isSelected(int type, byte flag) {
		try {
			boolean result;
			// True only for the FINAL entity type's value; a match with any flag other than -1
			// throws instead.
			if (type == -1095876367 * EntityType.FINAL.value) {
				if (flag != -1) {
					throw new IllegalStateException();
				}
				result = true;
			} else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fh.ap(").append(')').toString());
		}
	}

	@Override
	void readLegacy(PacketBuffer2 buffer) {
		// readChecked and readBase read the same two fields in the same order, so the buffer
		// layout must match all three.
		this.sequence = buffer.readUnsignedShort(169460149) * 318988023;
		this.mode = PacketBuffer2.readByteStatic2(buffer, 587875902);
	}

	public static boolean isSessionEmpty(ClientContext clientcontext) {
		if (clientcontext == null) {
			clientcontext.getSession();
		}
		return false;
	}

	@Override
	void applyWithFlag(Archive archive, int flags) {
		try {
			// The sequence and mode go to the archive in that order; applyFast and applyFrame make
			// the same call.
			archive.setEntry(this.sequence * -865680697, this.mode, 563384149);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fh.aj(").append(')').toString());
		}
	}

	@Override
	void applyFast(Archive archive) {
		archive.setEntry(this.sequence * -865680697, this.mode, -1906262096);
	}

	@Override
	void readChecked(PacketBuffer2 buffer, int flags) {
		try {
			this.sequence = buffer.readUnsignedShort(1977929691) * 318988023;
			this.mode = PacketBuffer2.readByteStatic2(buffer, 587875902);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fh.ap(").append(')').toString());
		}
	}

	@Override
	void readBase(PacketBuffer2 buffer) {
		this.sequence = buffer.readUnsignedShort(-1343020576) * 318988023;
		this.mode = PacketBuffer2.readByteStatic2(buffer, 587875902);
	}

	@Override
	void applyFrame(Archive archive) {
		archive.setEntry(this.sequence * -865680697, this.mode, -2138598445);
	}

	public static void clearCache(byte flag) {
		try {
			Listeners.pending.clear();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fh.am(").append(')').toString());
		}
	}

	ValidatedInput(EffectList effectlist) {
		this.sequence = -318988023;
		this.effectList = effectlist;
	}

	public static ConfigDefinition3 loadDefinition(int id, int flag) {
		try {
			// A cached definition is returned at once. A flag of -337822175 throws on that hit, so
			// callers must not pass it.
			ConfigDefinition3 cached = (ConfigDefinition3) ConfigDefinition3.cache.get(id);
			if (cached != null) {
				if (flag == -337822175) {
					throw new IllegalStateException();
				}
				return cached;
			}
			// When the file is missing, an undecoded definition is still finished and cached, so
			// later calls return that default without reading the archive again.
			byte[] data = ConfigDefinition3.archive.getFile(39, id, -138984167);
			ConfigDefinition3 definition = new ConfigDefinition3();
			if (data != null) {
				ConfigDefinition3.decodeInto(definition, new PacketBuffer2(data), -2040748497);
			}
			definition.finish((byte) 1);
			DefinitionCache.put(ConfigDefinition3.cache, definition, id);
			return definition;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fh.ap(").append(')').toString());
		}
	}
}
