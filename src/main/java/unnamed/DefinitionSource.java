/*
 * Abstract IndexedCollection that also serves as an ElementSource, with subclasses supplying
 * Logger definitions by integer key through getDefinition. getSlot, getElement and getElementAt
 * return a definition's value only when it exists and Logger.isLoaded reports it as loaded;
 * otherwise they return null. decodeValue, readSimpleValue and readEntry read a 16-bit id from a
 * PacketBuffer2, look up its definition, and then read one value whose format is chosen by the
 * definition's valueClass. The result is a HashKey holding that id and value. The static
 * pickChannel chooses one of an actor's four slots and fills it.
 */
package unnamed;

public abstract class DefinitionSource extends IndexedCollection implements ElementSource {
	public static final int DEFAULT_LIMIT = 76;

	/**
	 * Returns the inherited count field multiplied by a fixed constant. getSize, getLength,
	 * getTotal and getCountOf compute the same value.
	 */
	public int getCount(byte b) {
		try {
			return this.count * 1850309007;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tf.aj(" + ')');
		}
	}

	/**
	 * Tallies the four slotCycles entries against minOffset. isOverflowing stays 1 only when no
	 * entry exceeds minOffset, meaning every slot is free. overflowingAll stays 1 only when every
	 * entry exceeds it, meaning every slot is busy.
	 */
	public static void pickChannel(final Actor actor, final int id, final int channel, final int rad, final int heightOffset, final int minOffset, final int bitField) {
		if (actor == null) {
			actor.resetSlots(id, id, id, id);
		} else {
			int isOverflowing = 1;
			int overflowingAll = 1;

			for (int i = 0; i < 4; i++) {
				if (actor.slotCycles[i] > minOffset) {
					isOverflowing = 0;
				} else {
					overflowingAll = 0;
				}
			}

			int nextChannel = -1;
			int idSwitch = -1;
			int signBitFlip = 0;
			// A negative id skips the lookup, so idSwitch stays -1 and signBitFlip stays 0.
			// Otherwise both values come from the ConfigDefinition for that id.
			if (id >= 0) {
				ConfigDefinition def = GamePreferences.loadDefinition(id, (byte) 2);
				idSwitch = def.resizeX * -457678273;
				signBitFlip = def.width * 1800299179;
			}

			// At least one slot is free. When all four are free, the rotation restarts at slot 0.
			// Then nextSlot advances up to four times, and the first slot whose cycle is at or
			// below minOffset is taken. Example: nextSlot is 2, slot 2 is busy and slot 3 is free,
			// so slot 3 is chosen and nextSlot wraps to 0.
			if (overflowingAll == 0) {
				if (isOverflowing != 0) {
					actor.nextSlot = 0;
				}

				for (int i = 0; i < 4; i++) {
					byte lastChannel = actor.nextSlot;
					actor.nextSlot = (byte) ((actor.nextSlot + 1) % 4);
					if (actor.slotCycles[lastChannel] <= minOffset) {
						nextChannel = lastChannel;
						break;
					}
				}
			} else {
				// Every slot is busy. An idSwitch of -1 means nothing is replaced.
				if (idSwitch == -1) {
					return;
				}

				// idSwitch 0 replaces the slot with the smallest cycle, and idSwitch 1 replaces
				// the slot with the smallest channel. The strict < keeps the lowest index on ties.
				// Any other idSwitch leaves nextChannel at 0.
				nextChannel = 0;
				int i = 0;
				if (idSwitch == 0) {
					i = actor.slotCycles[0];
				} else if (1 == idSwitch) {
					i = actor.slotChannels[0];
				}

				for (int j = 1; j < 4; j++) {
					if (idSwitch == 0) {
						if (actor.slotCycles[j] < i) {
							nextChannel = j;
							i = actor.slotCycles[j];
						}
					} else if (1 == idSwitch) {
						if (actor.slotChannels[j] < i) {
							nextChannel = j;
							i = actor.slotChannels[j];
						}
					}
				}

				// With idSwitch 1, the new entry is dropped unless its channel is above the
				// smallest stored channel.
				if (1 == idSwitch && i >= channel) {
					return;
				}
			}

			// Reached when the round-robin scan found no free slot, so nothing is written.
			if (nextChannel < 0) {
				return;
			}

			actor.slotIds[nextChannel] = id;
			actor.slotChannels[nextChannel] = channel;
			actor.slotRads[nextChannel] = rad;
			actor.slotHeightOffsets[nextChannel] = heightOffset;
			// The new cycle is the sum of three terms. Example: minOffset 100, signBitFlip 30 and
			// bitField 5 give a cycle of 135.
			actor.slotCycles[nextChannel] = minOffset + signBitFlip + bitField;
		}
	}

	@Override
	public Object getSlot(final int key) {
		Logger def = this.getDefinition(key, 1059633187);
		return null == def || !Logger.isLoaded(def, -1746136761) ? null : def.getValue(75590710);
	}

	/**
	 * Subclasses resolve a key to its definition. The element getters treat a null result as
	 * absent.
	 */
	protected abstract Logger getDefinition(int key, int check);

	/**
	 * The definition's valueClass picks the format: Integer reads an int, Long reads a long, and
	 * String reads a C-style string. Any other class must be a ValueCodec2, which is instantiated
	 * and given the buffer to consume. Any other type throws IllegalStateException, and every
	 * RuntimeException is rethrown wrapped.
	 */
	public HashKey decodeValue(final PacketBuffer2 buffer, int v) {
		try {
			int id = buffer.readUnsignedShort(-39383528);
			Logger def = this.getDefinition(id, 1059633187);
			HashKey value = new HashKey(id);
			Class type = def.type.valueClass;
			if (type == Integer.class) {
				if (v == -1819222245) {
					throw new IllegalStateException();
				}

				value.value = buffer.readInt(1687107415);
			} else if (type == Long.class) {
				if (v == -1819222245) {
					throw new IllegalStateException();
				}

				value.value = buffer.readLong(1864299157);
			} else if (type == String.class) {
				value.value = PacketBuffer2.readCStringStatic(buffer, 561498507);
			} else {
				if (!ValueCodec2.class.isAssignableFrom(type)) {
					throw new IllegalStateException();
				}

				try {
					// Class.newInstance needs an accessible no-arg constructor. If it throws
					// InstantiationException or IllegalAccessException, the HashKey is returned
					// with its id but no value.
					ValueCodec2 codec = (ValueCodec2) type.newInstance();
					codec.writeValue(buffer, -462040995);
					value.value = codec;
				} catch (InstantiationException e) {
				} catch (IllegalAccessException e) {
				}
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tf.ai(" + ')');
		}
	}

	/**
	 * Decodes exactly as decodeValue does, but without the extra guard and without wrapping
	 * exceptions.
	 */
	public HashKey readSimpleValue(PacketBuffer2 buf) {
		int id = buf.readUnsignedShort(2119499465);
		Logger def = this.getDefinition(id, 1059633187);
		HashKey key = new HashKey(id);
		Class type = def.type.valueClass;
		if (type == Integer.class) {
			key.value = buf.readInt(1687107415);
		} else if (type == Long.class) {
			key.value = buf.readLong(1371475592);
		} else if (type == String.class) {
			key.value = PacketBuffer2.readCStringStatic(buf, 1644112970);
		} else {
			if (!ValueCodec2.class.isAssignableFrom(type)) {
				throw new IllegalStateException();
			}

			try {
				ValueCodec2 v = (ValueCodec2) type.newInstance();
				v.writeValue(buf, -493519918);
				key.value = v;
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
		}

		return key;
	}

	protected abstract Logger getDefinitionAt(int key);

	protected abstract Logger getDefinitionByKey(int key);

	public int getSize() {
		return this.count * 1850309007;
	}

	public int getLength() {
		return this.count * 1850309007;
	}

	public static int getCountOf(final DefinitionSource definitionSource) {
		return definitionSource.count * 1850309007;
	}

	public int getTotal() {
		return this.count * 1850309007;
	}

	@Override
	public Object getElementAt(final int key, int b) {
		try {
			Logger obj = this.getDefinition(key, 1059633187);
			if (null != obj) {
				if (Logger.isLoaded(obj, -1950642532)) {
					return obj.getValue(839639554);
				}

				// A definition that exists but is not loaded throws IllegalStateException when b
				// is at or below 988336549. Otherwise the method falls through and returns null.
				if (b <= 988336549) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "tf.an(" + ')');
		}
	}

	@Override
	public Object getElement(final int key) {
		Logger def = this.getDefinition(key, 1059633187);
		return null == def || !Logger.isLoaded(def, -1657684452) ? null : def.getValue(-278882521);
	}

	protected DefinitionSource(final DataSource source, final CollationOrder collationOrder, final int count) {
		super(source, collationOrder, count);
	}

	/**
	 * Uses the same id-then-typed-value decoding as readSimpleValue, so the buffer is advanced
	 * past the id and the value.
	 */
	public HashKey readEntry(final PacketBuffer2 buffer) {
		int keyID = buffer.readUnsignedShort(-2136953263);
		Logger keyDef = this.getDefinition(keyID, 1059633187);
		HashKey key = new HashKey(keyID);
		Class keyType = keyDef.type.valueClass;
		if (keyType == Integer.class) {
			key.value = buffer.readInt(1687107415);
		} else if (keyType == Long.class) {
			key.value = buffer.readLong(1611649667);
		} else if (keyType == String.class) {
			key.value = PacketBuffer2.readCStringStatic(buffer, 61418000);
		} else {
			if (!ValueCodec2.class.isAssignableFrom(keyType)) {
				throw new IllegalStateException();
			}

			try {
				ValueCodec2 keyValue = (ValueCodec2) keyType.newInstance();
				keyValue.writeValue(buffer, -1280195813);
				key.value = keyValue;
			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
		}

		return key;
	}
}
