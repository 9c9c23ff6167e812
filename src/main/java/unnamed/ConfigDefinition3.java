/*
 * Decodes definitions stored in archive group 39 and keeps them in a 64-entry DefinitionCache
 * keyed by id. getDefinition and loadDefinition check the cache first; otherwise they fetch the
 * bytes, decode them into a new instance through decodeInto, call finish and cache the result.
 * Decoding reads opcode bytes until a 0. Opcode 1 fills modelIndices with per-slot id lists and,
 * for flagged slots, fills extraData with values read by the decoder StateLookup returns for each
 * id.
 */
package unnamed;

public class ConfigDefinition3 extends LinkedNode2 {

   	/**
   	 * Indexed by slot number from the entry byte; slots absent from the data stay null.
   	 */
   	public int[][] modelIndices;
	static DefinitionCache cache = new DefinitionCache(64);

	/**
	 * Parallel to modelIndices and created with the same length on the first flagged slot. Each
	 * element holds that slot's values flattened row by row.
	 */
	public Object[][] extraData;
	public static Archive2 archive;

	void reset() {
	}

	void clearState() {
	}

	/**
	 * Decoders here pass guards 107, 122 and 41, all above 1, so the guard checks inside pass.
	 * Opcodes other than 1 read nothing, so the following byte is taken as the next opcode.
	 */
	void decodeOpcode(PacketBuffer2 buffer, int opcode, byte guard) {
		try {
			if(opcode == 1) {
				if(guard <= 1) {
					throw new IllegalStateException();
				}

				// The count sizes the slot table only when none exists yet. A slot number at or
				// above it throws ArrayIndexOutOfBoundsException, which the catch wraps.
				int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)37);
				if(this.modelIndices == null) {
					if(guard <= 1) {
						throw new IllegalStateException();
					}

					this.modelIndices = new int[count][];
				}

				int entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)13);

				// Each entry byte describes one slot until the 255 terminator. The low 7 bits give
				// the slot and the high bit says whether values follow: 0x83 (131) is slot 3 with
				// values, while 0x03 is slot 3 without.
				for(; 255 != entry; entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)25)) {
					if(guard <= 1) {
						throw new IllegalStateException();
					}

					int slot = entry & 127;
					boolean flagged;
					if((entry & 128) != 0) {
						if(guard <= 1) {
							throw new IllegalStateException();
						}

						flagged = true;
					} else {
						flagged = false;
					}

					boolean hasExtra = flagged;
					// One unsigned byte gives how many ids follow, each read as a smart short.
					int[] ids = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte)2)];

					for(int index = 0; index < ids.length; ++index) {
						if(guard <= 1) {
							throw new IllegalStateException();
						}

						ids[index] = buffer.readSmartShort(1002116617);
					}

					this.modelIndices[slot] = ids;
					if(hasExtra) {
						if(guard <= 1) {
							return;
						}

						if(this.extraData == null) {
							this.extraData = new Object[this.modelIndices.length][];
						}

						Object[][] target = this.extraData;
						int targetSlot = slot;
						// Number of value rows; each row holds one value per id, read by that id's
						// decoder.
						int rows = buffer.readSmartShort(-581527805);
						Object[] values = new Object[ids.length * rows];

						for(int row = 0; row < rows; ++row) {
							if(guard <= 1) {
								return;
							}

							for(int column = 0; column < ids.length; ++column) {
								if(guard <= 1) {
									throw new IllegalStateException();
								}

								// Row-major layout: with 3 ids, row 2 column 1 lands at 3*2+1 = 7.
								values[ids.length * row + column] = StateLookup.lookupState(ids[column], (byte)125).read(buffer, (byte)26);
							}
						}

						target[targetSlot] = values;
					}
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vm.ai(" + ')');
		}
	}

    /**
     * Static form of the opcode 1 decoding, without guard checks.
     */
    public static void decodeStatic(ConfigDefinition3 definition, PacketBuffer2 buffer, int opcode) {
        if(definition == null) {
            definition.getModelIndices();
        }

        if(opcode == 1) {
            int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -21);
            if(definition.modelIndices == null) {
                definition.modelIndices = new int[count][];
            }

            int entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -59);

            while(255 != entry) {
                int slot = entry & 127;
                boolean flagged = 0 != (entry & 128);
                boolean hasExtra = flagged;
                int[] ids = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -45)];

                for(int index = 0; index < ids.length; ++index) {
                    ids[index] = buffer.readSmartShort(-1040494538);
                }

                definition.modelIndices[slot] = ids;
                if(hasExtra) {
                    if(definition.extraData == null) {
                        definition.extraData = new Object[definition.modelIndices.length][];
                    }

                    Object[][] target = definition.extraData;
                    int targetSlot = slot;
                    int rows = buffer.readSmartShort(-1860464850);
                    Object[] values = new Object[ids.length * rows];

                    for(int row = 0; row < rows; ++row) {
                        for(int column = 0; column < ids.length; ++column) {
                            values[ids.length * row + column] = StateLookup.lookupState(ids[column], (byte) 47).read(buffer, (byte) 25);
                        }
                    }

                    target[targetSlot] = values;
                }

                entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 10);
            }

        }
    }

	/**
	 * Does nothing beyond its exception wrapper; the loaders call it after decoding.
	 */
	void finish(byte guard) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vm.al(" + ')');
		}
	}

	public int[][] getModelIndices() {
		return this.modelIndices;
	}

	/**
	 * clearCache, trimCache, flushCache and resetCache each empty the whole cache, so later
	 * lookups decode again from the archive.
	 */
	public static void clearCache() {
		cache.clear();
	}

	public static void trimCache() {
		cache.clear();
	}

	public static void flushCache() {
		cache.clear();
	}

	/**
	 * The 0 opcode ends the loop and is consumed; every other opcode goes to decodeOpcode.
	 */
	void decodeAll(PacketBuffer2 buffer) {
		while(true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-44);
			if(opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, (byte)122);
		}
	}

	public Object[][] getExtraData() {
		return this.extraData;
	}

	public static void resetCache() {
		cache.clear();
	}

	/**
	 * A cache hit returns the shared instance, so a caller that changes it changes it for every
	 * later caller. If the archive has no file for the id, an empty definition is finished, cached
	 * and returned instead of null.
	 */
	public static ConfigDefinition3 loadDefinition(int id) {
		ConfigDefinition3 definition = (ConfigDefinition3)cache.get(id);
		if(definition != null) {
			return definition;
		} else {
			byte[] data = archive.getFile(39, id, -138984167);
			definition = new ConfigDefinition3();
			if(data != null) {
				decodeInto(definition, new PacketBuffer2(data), -318259714);
			}

			definition.finish((byte)1);
			DefinitionCache.put(cache, definition, id);
			return definition;
		}
	}

	/**
	 * Uses only the region argument and returns its level field multiplied by a constant.
	 */
	public static int getLength(WorldMapRegion2 region) {
		return region.level * -1311042089;
	}

	void decodeLoop(PacketBuffer2 buffer) {
		while(true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)69);
			if(opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, (byte)41);
		}
	}

	/**
	 * Reads the same opcode 1 format as decodeOpcode, without guard checks; decodeV2 below is the
	 * same.
	 */
	void decodeLegacy(PacketBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-100);
			if(this.modelIndices == null) {
				this.modelIndices = new int[count][];
			}

			int entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)15);

			for(; 255 != entry; entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)31)) {
				int slot = entry & 127;
				boolean flagged = 0 != (entry & 128);
				boolean hasExtra = flagged;
				int[] ids = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-2)];

				for(int index = 0; index < ids.length; ++index) {
					ids[index] = buffer.readSmartShort(-670300096);
				}

				this.modelIndices[slot] = ids;
				if(hasExtra) {
					if(this.extraData == null) {
						this.extraData = new Object[this.modelIndices.length][];
					}

					Object[][] target = this.extraData;
					int targetSlot = slot;
					int rows = buffer.readSmartShort(-202580471);
					Object[] values = new Object[rows * ids.length];

					for(int row = 0; row < rows; ++row) {
						for(int column = 0; column < ids.length; ++column) {
							values[row * ids.length + column] = StateLookup.lookupState(ids[column], (byte)3).read(buffer, (byte)14);
						}
					}

					target[targetSlot] = values;
				}
			}

		}
	}

	void decodeV2(PacketBuffer2 buffer, int opcode) {
		if(opcode == 1) {
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-102);
			if(this.modelIndices == null) {
				this.modelIndices = new int[count][];
			}

			int entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-1);

			for(; 255 != entry; entry = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)89)) {
				int slot = entry & 127;
				boolean flagged = 0 != (entry & 128);
				boolean hasExtra = flagged;
				int[] ids = new int[PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-24)];

				for(int index = 0; index < ids.length; ++index) {
					ids[index] = buffer.readSmartShort(-398183729);
				}

				this.modelIndices[slot] = ids;
				if(hasExtra) {
					if(this.extraData == null) {
						this.extraData = new Object[this.modelIndices.length][];
					}

					Object[][] target = this.extraData;
					int targetSlot = slot;
					int rows = buffer.readSmartShort(1801516657);
					Object[] values = new Object[rows * ids.length];

					for(int row = 0; row < rows; ++row) {
						for(int column = 0; column < ids.length; ++column) {
							values[row * ids.length + column] = StateLookup.lookupState(ids[column], (byte)111).read(buffer, (byte)47);
						}
					}

					target[targetSlot] = values;
				}
			}

		}
	}

	public static void decodeInto(ConfigDefinition3 definition, PacketBuffer2 buffer, int guard) {
		if(definition == null) {
			definition.decodeBody(buffer, guard);
		} else {
			try {
				while(true) {
					int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)22);
					if(opcode == 0) {
						// The loaders pass -318259714 and 131809559, not -628781923, so reaching
						// the 0 opcode ends the loop normally instead of throwing.
						if(guard == -628781923) {
							throw new IllegalStateException();
						}
						break;
					}

					definition.decodeOpcode(buffer, opcode, (byte)107);
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "vm.an(" + ')');
			}
		}
	}

	void clearBuffers() {
	}

	ConfigDefinition3() {
	}

	/**
	 * Same path as loadDefinition; the two differ only in the guard handed to decodeInto.
	 */
	public static ConfigDefinition3 getDefinition(int id) {
		ConfigDefinition3 definition = (ConfigDefinition3)cache.get(id);
		if(definition != null) {
			return definition;
		} else {
			byte[] data = archive.getFile(39, id, -138984167);
			definition = new ConfigDefinition3();
			if(data != null) {
				decodeInto(definition, new PacketBuffer2(data), 131809559);
			}

			definition.finish((byte) 1);
			DefinitionCache.put(cache, definition, id);
			return definition;
		}
	}

	/**
	 * Instance form of the decodeInto loop, with the same guard rule.
	 */
	void decodeBody(PacketBuffer2 buffer, int guard) {
		try {
			while(true) {
				int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)22);
				if(opcode == 0) {
					if(guard == -628781923) {
						throw new IllegalStateException();
					}
					break;
				}

				this.decodeOpcode(buffer, opcode, (byte)107);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vm.an(" + ')');
		}
	}
}
