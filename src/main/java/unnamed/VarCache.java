/*
 * Holds client variable values keyed by integer id, and saves the ones flagged persistent to a
 * per-profile file so they can be read back in. The constructor builds the persistent flags from
 * the config definitions and then loads the file, so saved values are in place before any lookup.
 * Int setters mark the cache dirty when the id is persistent. The timed save methods write the
 * file once it is dirty and the save interval has passed, then clear dirty and restamp
 * lastSaveTime. Reads fall back to -1 or "" when the stored value is missing or of another type,
 * and the notify variants post RuneLite change events through the client callbacks.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

public class VarCache {
	/**
	 * Set only by the int setters, and only for a persistent id. Cleared after every save attempt
	 * and after a load that reaches the parse or fails with an Exception.
	 */
	boolean dirty = false;
	
	/**
	 * Passed to DisplayManager.openFile by every stream opener, so saving and loading use the same
	 * file name under the current profile.
	 */
	static final String version = "2";
	// per var: whether its value is written to the save file
	boolean[] persistent;
	/**
	 * Keys are boxed var ids. The setters here store Integer or String values, and loading also
	 * stores whatever ArrayType.readValue returns.
	 */
	Map values;
	
	static final int saveVersion = 2;
	// stored scrambled; multiply by 6209705347131227977L to read it
	long lastSaveTime;
	
	static FileGroup instance;

	
	boolean isDirty() {
		return dirty;
	}

	void putString(int id, String value) {
		this.values.put(id, value);
	}

	/**
	 * Stores the string and then posts VarClientStrChanged. Like every string setter here, it
	 * leaves dirty alone, so a string change alone does not cause a timed save.
	 */
	void putStringAndNotify(int id, String str, int i) {
		try {
			values.put(id, str);
			postStringChanged(id, str);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.an(").append(')').toString());
		}
	}

	/**
	 * A stored String is returned only when i equals 436597820; any other i throws
	 * IllegalStateException, which is rethrown through ExceptionWrapper.wrap. A missing or
	 * non-String value gives "" whatever i is.
	 */
	String getString(int id, int i) {
		try {
			Object instance = values.get(id);
			if (instance instanceof String) {
				if (i != 436597820) {
					throw new IllegalStateException();
				}
				return (String) instance;
			} else {
				return "";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.ai(").append(')').toString());
		}
	}

	/**
	 * A missing id and a non-Integer value both give -1, so callers cannot tell a stored -1 from
	 * an absent one.
	 */
	int getInt(int id) {
		Object instance = values.get(id);
		if (instance instanceof Integer) {
			return (Integer) instance;
		} else {
			return -1;
		}
	}

	/**
	 * The writable flag chooses between opening the file for saving and opening it for loading.
	 * The int argument is not used.
	 */
	BackingStore openStream(boolean writable, int i) {
		try {
			return DisplayManager.openFile(version, ClientSettings.current.profile,
							writable, (byte) -39);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.ac(").append(')').toString());
		}
	}

	/**
	 * Reads the whole save file into memory and parses it. A b of 1 or more makes the method
	 * return or throw before values are read; the constructor passes -51.
	 */
	void loadFromFile(byte b) {
		try {
			BackingStore buf = this.openStream(false, 2023706791);

			empty: {
				invalid: {
					done: {
						try {
							// The buffer is sized from the stream length, so the loop below fills
							// exactly that many bytes.
							byte[] bytes = new byte[(int) buf.length(-1888776514)];

							int i;
							for (int offset = 0; offset < bytes.length; offset += i) {
								if (b >= 1) {
									return;
								}
								// Reads may return fewer bytes than asked for, so offset advances
								// by each result until the array is full.
								i = BackingStore.readPartialStatic(buf, bytes, offset,
												bytes.length - offset, (byte) -105);
								// A -1 before the array is full becomes an EOFException. The
								// generic catch then turns it into the closed-stream path that
								// still clears dirty.
								if (i == -1) {
									if (b >= 1) {
										throw new IllegalStateException();
									}
									throw new EOFException();
								}
							}

							PacketBuffer2 packetBuffer = new PacketBuffer2(bytes);

							// A buffer with nothing left to read breaks to empty, which closes the
							// stream and leaves dirty unchanged.
							if (packetBuffer.data.length - packetBuffer.offset * -1275301079 < 1) {
								if (b >= 1) {
									return;
								}
								break empty;
							}

							// The leading byte is the format version. Only 0 to 2 are accepted;
							// anything else breaks to invalid, which closes the stream and returns
							// without clearing dirty.
							int ch = PacketBuffer2.readUnsignedByteStatic(packetBuffer, (byte) 52);
							if (ch < 0) {
								break invalid;
							}
							if (b >= 1) {
								throw new IllegalStateException();
							}
							if (ch > 2) {
								break invalid;
							}

							int offset;
							int count;
							int id;
							// Version 2 holds an unsigned-short count, then for each entry a short
							// id, a type byte and a typed value decoded by the matching ArrayType.
							if (ch >= 2) {
								if (b >= 1) {
									return;
								}
								count = packetBuffer.readUnsignedShort(-1232952693);

								for (offset = 0; offset < count; ++offset) {
									if (b >= 1) {
										throw new IllegalStateException();
									}
									id = packetBuffer.readUnsignedShort(1206813234);
									int typeId = PacketBuffer2.readUnsignedByteStatic(packetBuffer, (byte) 10);
									Object value = ((ArrayType) CacheLookup.forId(ArrayType.types(2019748820),
													typeId, (byte) 1)).readValue(packetBuffer, (byte) 3);
									// An entry is kept only when its id lies inside persistent and
									// is flagged persistent. Other entries are still read, so the
									// parse stays aligned.
									if (id >= 0) {
										if (b >= 1) {
											throw new IllegalStateException();
										}
										if (id < persistent.length) {
											if (b >= 1) {
												throw new IllegalStateException();
											}
											if (persistent[id]) {
												if (b >= 1) {
													throw new IllegalStateException();
												}
												values.put(id, value);
											}
										}
									}
								}
							} else {
								// Versions 0 and 1 hold a count of (short id, int) pairs and then
								// a count of (short id, C string) pairs. For example, two ints and
								// no strings take 1 + 2 + 2*6 + 2 = 17 bytes.
								count = packetBuffer.readUnsignedShort(1544758616);

								for (offset = 0; offset < count; ++offset) {
									if (b >= 1) {
										throw new IllegalStateException();
									}
									id = packetBuffer.readUnsignedShort(1406416273);
									int intValue = packetBuffer.readInt(1687107415);
									if (id >= 0) {
										if (b >= 1) {
											return;
										}
										if (id < persistent.length) {
											if (b >= 1) {
												return;
											}
											if (persistent[id]) {
												if (b >= 1) {
													throw new IllegalStateException();
												}
												values.put(id, intValue);
											}
										}
									}
								}

								// The strings in the old format are read only to move past them;
								// none is stored.
								count = packetBuffer.readUnsignedShort(-2102533375);

								for (offset = 0; offset < count; ++offset) {
									if (b >= 1) {
										return;
									}
									id = packetBuffer.readUnsignedShort(-1582103074);
									packetBuffer.readCString((byte) -107);
								}
							}
						} catch (Exception e) {
							// Any Exception while reading or parsing closes the stream and breaks
							// to done. The cache keeps what was parsed so far and dirty is
							// cleared.
							try {
								buf.closeNoSync(1092789398);
							} catch (Exception e1) {
							}
							break done;
						} catch (Throwable e) {
							// Non-Exception throwables such as Errors also close the stream, but
							// they propagate.
							try {
								buf.closeNoSync(1449300917);
							} catch (Exception e1) {
							}
							throw e;
						}

						try {
							buf.closeNoSync(1959495181);
						} catch (Exception e) {
						}
					}

					// Reached on a full parse or an Exception, because the values now match what
					// the file gave.
					this.dirty = false;
					return;
				}

				// Invalid-version exit: the stream is still open at this point, so it is closed
				// here.
				try {
					buf.closeNoSync(2122701414);
				} catch (Exception e) {
				}
				return;
			}

			// Empty-file exit; as with the invalid exit, the stream is closed here.
			try {
				buf.closeNoSync(1142591463);
			} catch (Exception e) {
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.am(").append(')').toString());
		}
	}

	void storeString(int id, String value) {
		this.values.put(id, value);

	}

	/**
	 * Writes every persistent entry in the version 2 layout, using two passes over values: one to
	 * size the buffer and one to fill it.
	 */
	public static void saveState(VarCache cache) {
		if(cache == null) {
			cache.isModified();
		}

		BackingStore stream;
		stream = cache.openStream(true, 2023706791);

		done: {
			try {
				// The size starts with 1 version byte and a 2-byte count. Each persistent entry
				// adds a 2-byte id and a 1-byte type, plus 4 for an Integer or the encoded length
				// of a String. Two persistent ints give 3 + 2*(3+4) = 17.
				int size = 3;
				int arrayType = 0;

				Map.Entry<Integer, Object> entry;
				for (Iterator keyIterator = cache.values.entrySet().iterator(); keyIterator.hasNext();) {
					entry = (Map.Entry) keyIterator.next();
					int key = entry.getKey();
					if (cache.persistent[key]) {

						Object value = entry.getValue();
						size += 3;
						if (value instanceof Integer) {
							size += 4;
						} else if (value instanceof String) {
							size += FriendsChatList.encodedLength((String) value, -1185020328);
						}
						++arrayType;
					}
				}

				// Both passes use the same persistent test, so the count written here matches the
				// number of entries that follow.
				PacketBuffer2 buf = new PacketBuffer2(size);

				PacketBuffer2.writeByteStatic(buf, 2, (byte) 41);
				PacketBuffer2.writeShortStatic(buf, arrayType, (byte) 31);

				Iterator iterator = cache.values.entrySet().iterator();

				while (iterator.hasNext()) {
					entry = (Map.Entry) iterator.next();
					int key = entry.getKey();
					if (cache.persistent[key]) {
						PacketBuffer2.writeShortStatic(buf, key, (byte) 43);
						Object value = entry.getValue();
						PacketBuffer2.writeByteStatic(buf, ArrayType.forClass(
								value.getClass(), 1534114939).id * -1372458551, (byte) 112);
						ArrayType type = ArrayType.forClass(value.getClass(), 1964968484);
						if (type == null) {
							throw new IllegalArgumentException();
						}

						type.serializer.writeValue(value, buf, -192803693);
					}
				}

				// Only the filled part of the buffer is written.
				stream.writeLimited(buf.data, 0, buf.offset * -1275301079, 148440390);
			} catch (Exception e) {
				// A failed write is swallowed after the stream is closed, and control still
				// reaches the lines that clear dirty and restamp the time.
				try {
					stream.closeNoSync(1842592441);
				} catch (Exception e1) {
				}
				break done;
			} catch (Throwable e) {
				try {
					stream.closeNoSync(1061763768);
				} catch (Exception e1) {
				}
				throw e;
			}

			try {
				stream.closeNoSync(1722422720);
			} catch (Exception e) {
			}
		}

		// Restamping lastSaveTime starts a new save interval, which the timed save checks compare
		// against.
		cache.dirty = false;
		cache.lastSaveTime = MonotonicClock.currentTime() * 4203131292593906425L;
	}

	boolean isDirtyFlag(byte b) {
		try {
			return this.dirty;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.ag(").append(')').toString());
		}
	}

	public Map getValues() {
		return this.values;
	}

	/**
	 * Saves only when dirty and the read-back lastSaveTime is more than 60000 below the current
	 * clock. A save at 1000000 triggers at 1060001, but not at 1060000.
	 */
	public static void autoSave(VarCache cache) {
		if (cache.dirty && 6209705347131227977L * cache.lastSaveTime < MonotonicClock.currentTime()
				- 60000L) {
			saveToFile(cache, (byte) 95);
		}
	}

	/**
	 * Applies DummyNode.fill with the same arguments to every node, walking que.nodes from first
	 * through next until null.
	 */
	public static void flushQueue(DummyQueue que, int[] leftChunks, int leftOffset, int dataOffset) {
		for (DummyNode obj = (DummyNode) que.nodes.first(); obj != null; obj = (DummyNode) que.nodes.next()) {
			DummyNode.fill(obj, leftChunks, leftOffset, dataOffset);
		}
	}

	/**
	 * The value is stored before the flag lookup, so id must be below persistent.length. Only
	 * persistent ids mark the cache for saving.
	 */
	void putInt(int id, int value) {
		values.put(id, value);

		if (persistent[id]) {
			dirty = true;
		}
	}

	/**
	 * When dirty, i must be below -486479365 or IllegalStateException is thrown. The save
	 * condition is the same 60000 interval as autoSave.
	 */
	void checkAutoSave(int i) {
		try {
			if (dirty) {
				if (i >= -486479365) {
					throw new IllegalStateException();
				}

				if (6209705347131227977L * lastSaveTime < MonotonicClock.currentTime() - 60000L) {
					if (i >= -486479365) {
						throw new IllegalStateException();
					}

					saveToFile(this, (byte) 95);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.ah(").append(')').toString());
		}

	}

	void setString(int id, String value) {
		this.values.put(id, value);
	}

	/**
	 * Same parse and exit rules as loadFromFile, without the control byte.
	 */
	void loadValues() {
		BackingStore buf = this.openStream(false, 2023706791);

		empty: {
			invalid: {
				done: {
					try {
						byte[] bytes = new byte[(int) buf.length(-1551339124)];

						int i;
						for (int offset = 0; offset < bytes.length; offset += i) {
							i = BackingStore.readPartialStatic(buf, bytes, offset,
							bytes.length - offset, (byte) -117);
							if (i == -1) {
								throw new EOFException();
							}
						}

						PacketBuffer2 packetBuffer = new PacketBuffer2(bytes);

						if (packetBuffer.data.length - packetBuffer.offset * -1275301079 < 1) {
							break empty;
						}

						int ch = PacketBuffer2.readUnsignedByteStatic(packetBuffer, (byte) -27);
						if (ch < 0 || ch > 2) {
							break invalid;
						}

						int offset;
						int count;
						int id;
						if (ch >= 2) {
							count = packetBuffer.readUnsignedShort(193470360);

							for (offset = 0; offset < count; ++offset) {
								id = packetBuffer.readUnsignedShort(1985117773);
								int typeId = PacketBuffer2.readUnsignedByteStatic(packetBuffer, (byte) -15);
								Object value = ((ArrayType) CacheLookup.forId(ArrayType.types(1680339782),
										typeId, (byte) 1)).readValue(packetBuffer, (byte) 45);
								// The three checks are combined into one condition here but behave
								// as the nested ones in loadFromFile.
								if (id >= 0 && id < persistent.length && persistent[id]) {
									values.put(id, value);
								}
							}
						} else {
							count = packetBuffer.readUnsignedShort(-1985997286);

							for (offset = 0; offset < count; ++offset) {
								id = packetBuffer.readUnsignedShort(-370352913);
								int intValue = packetBuffer.readInt(1687107415);
								if (id >= 0 && id < persistent.length && persistent[id]) {
									values.put(id, intValue);
								}
							}

							count = packetBuffer.readUnsignedShort(1784403596);

							for (offset = 0; offset < count; ++offset) {
								id = packetBuffer.readUnsignedShort(1275381565);
								packetBuffer.readCString((byte) -18);
							}
						}
					} catch (Exception e) {
						try {
							buf.closeNoSync(1892410428);
						} catch (Exception e1) {
						}
						break done;
					} catch (Throwable e) {
						try {
							buf.closeNoSync(1163051706);
						} catch (Exception e1) {
						}
						throw e;
					}

					try {
						buf.closeNoSync(1300026252);
					} catch (Exception e) {
					}
				}

				this.dirty = false;
				return;
			}

			try {
				buf.closeNoSync(2026526806);
			} catch (Exception e) {
			}
			return;
		}

		try {
			buf.closeNoSync(1451146745);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the stored String, or "" when the id is missing or holds a non-String.
	 */
	String readString(int id) {
		Object instance = values.get(id);
		if (instance instanceof String) {
			return (String) instance;
		} else {
			return "";
		}
	}

	public void postIntChanged(int id, int value) {
		ClientHolder.client.getCallbacks().post(new VarClientIntChanged(id));
	}

	String lookupString(int id) {
		Object instance = values.get(id);
		if (instance instanceof String) {
			return (String) instance;
		} else {
			return "";
		}
	}

	BackingStore getStream(boolean writable) {
		return DisplayManager.openFile(version, ClientSettings.current.profile,
						writable, (byte) 3);
	}

	/**
	 * Removes every id flagged non-persistent, leaving only entries that a save would write. Ids
	 * at or beyond persistent.length are left in place.
	 */
	void removeTransient() {
		for (int i = 0; i < persistent.length; i++) {
			if (persistent[i] == false) {
				values.remove(i);
			}
		}
	}

	/**
	 * When the cache is not null, this matches getIntChecked: a stored Integer needs cacheId to be
	 * 1330141377, and a missing or other value gives -1.
	 */
	public static int lookupInt(VarCache cache, int varId, int cacheId) {
		if(cache == null) {
			return cache.getIntChecked(varId, varId);
		}
		try {
			Object instance = cache.values.get(varId);
			if (instance instanceof Integer) {
				if (cacheId != 1330141377) {
					throw new IllegalStateException();
				}
				return (Integer) instance;
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.aj(").append(')').toString());
		}
	}

	void clearTransient() {
		for (int i = 0; i < persistent.length; i++) {
			if (persistent[i] == false) {
				values.remove(i);
			}
		}
	}

	BackingStore getStreamHandle(boolean writable) {
		return DisplayManager.openFile(version, ClientSettings.current.profile,
						writable, (byte) 15);
	}

	void saveIfDue() {
		if (dirty && 6209705347131227977L * lastSaveTime < MonotonicClock.currentTime() - 60000L) {
			saveToFile(this, (byte) 95);

		}

	}


	/**
	 * Same two-pass version 2 write as saveState. Every pass also checks that b is 95, which is
	 * the value the timed save methods pass.
	 */
	public static void saveToFile(VarCache cache, byte b) {
		if(cache == null) {
			cache.save(b);
			return;
		}
		try {
			BackingStore buf = cache.openStream(true, 2023706791);

			done: {
				try {
					int size = 3;
					int arrayType = 0;
					Map.Entry entry;
					for (Iterator keyIterator = cache.values.entrySet().iterator(); keyIterator.hasNext();) {
						entry = (Map.Entry) keyIterator.next();
						int key = (Integer) entry.getKey();
						if (cache.persistent[key]) {
							if (b != 95) {
								throw new IllegalStateException();
							}

							Object value = entry.getValue();
							size += 3;
							if (value instanceof Integer) {
								if (b != 95) {
									throw new IllegalStateException();
								}

								size += 4;
							} else if (value instanceof String) {
								if (b != 95) {
									throw new IllegalStateException();
								}

								size += FriendsChatList.encodedLength((String) value, -627052889);
							}
							++arrayType;
						}
					}

					PacketBuffer2 packetBuffer = new PacketBuffer2(size);
					PacketBuffer2.writeByteStatic(packetBuffer, 2, (byte) 76);
					PacketBuffer2.writeShortStatic(packetBuffer, arrayType, (byte) 86);
					Iterator iterator = cache.values.entrySet().iterator();

					while (iterator.hasNext()) {
						if (b != 95) {
							throw new IllegalStateException();
						}

						entry = (Map.Entry) iterator.next();
						int key = (Integer) entry.getKey();
						if (cache.persistent[key]) {
							if (b != 95) {
								throw new IllegalStateException();
							}

							PacketBuffer2.writeShortStatic(packetBuffer, key, (byte) -89);
							Object value = entry.getValue();
							PacketBuffer2.writeByteStatic(packetBuffer, ArrayType.forClass(value.getClass(), 504676340).id * -1372458551, (byte) 53);
							ArrayType type = ArrayType.forClass(value.getClass(), 1603394127);
							// On this path b is already 95, so a missing type throws
							// IllegalArgumentException.
							if (type == null) {
								if (b != 95) {
									return;
								}

								throw new IllegalArgumentException();
							}

							type.serializer.writeValue(value, packetBuffer, 872276318);
						}
					}

					buf.writeLimited(packetBuffer.data, 0, packetBuffer.offset * -1275301079, -1289081157);
				} catch (Exception e) {
					try {
						buf.closeNoSync(1907266632);
					} catch (Exception e1) {
					}
					break done;
				} catch (Throwable e) {
					try {
						buf.closeNoSync(1399506243);
					} catch (Exception e1) {
					}
					throw e;
				}

				try {
					buf.closeNoSync(1276046037);
				} catch (Exception e) {
				}
			}

			cache.dirty = false;
			cache.lastSaveTime = MonotonicClock.currentTime() * 4203131292593906425L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.aa(").append(')').toString());
		}
	}

	BackingStore getFileStream(boolean writable) {
		return DisplayManager.openFile(version, ClientSettings.current.profile,
						writable, (byte) -21);
	}

	boolean hasChanges() {
		return dirty;
	}

	/**
	 * Persistent flags come from the definitions in config group 19, one per file in that group.
	 * The file is loaded only after the flags are filled, because the load filters entries by
	 * them.
	 */
	VarCache() {
		int archive = Archive2.getGroupFileCount(Archives.config, 19, -1798800951);
		values = new HashMap();
		persistent = new boolean[archive];

		for (int i = 0; i < archive; i++) {
			VarDefinition varDefinition = VarDefinitions.get(i, 1551333846);
			persistent[i] = varDefinition.persistent;
		}

		loadFromFile((byte) -51);
	}

	void saveIfStale() {
		if (dirty && 6209705347131227977L * lastSaveTime < MonotonicClock.currentTime() - 60000L) {
			saveToFile(this, (byte) 95);
		}

	}

	void saveIfExpired() {
		if (dirty && 6209705347131227977L * lastSaveTime < MonotonicClock.currentTime() - 60000L) {
			saveToFile(this, (byte) 95);
		}

	}

	public void postStringChanged(int id, String value) {
		ClientHolder.client.getCallbacks().post(new VarClientStrChanged(id));
	}

	/**
	 * Removes non-persistent entries only when b is greater than 1; a b of 1 or less returns
	 * before the first removal.
	 */
	void removeNonPersistent(byte b) {
		try {
			for (int i = 0; i < persistent.length; ++i) {
				if (b <= 1) {
					return;
				}

				if (!persistent[i]) {
					if (b <= 1) {
						throw new IllegalStateException();
					}

					this.values.remove(i);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.al(").append(')').toString());
		}

	}

	/**
	 * Stores the value, sets dirty for a persistent id only when b is 5 (any other b throws), and
	 * then posts VarClientIntChanged.
	 */
	void putIntAndNotify(int id, int value, byte b) {
		try {
			values.put(id, value);
			if (persistent[id]) {
				if (b != 5) {
					throw new IllegalStateException();
				}

				dirty = true;
			}
			postIntChanged(id, value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.ap(").append(')').toString());
		}
	}

	boolean isModified() {
		return this.dirty;
	}

	boolean isChanged() {
		return dirty;
	}

	boolean isPending() {
		return dirty;
	}

	/**
	 * Inserts the message into the buffer, passing the current size of its chars as the position,
	 * and returns what TextBuffer.insertTextAt gives back.
	 */
	public static Font2 findVar(TextBuffer buffer, String message, int i) {
		return TextBuffer.insertTextAt(buffer, message, buffer.chars.size(), i, 466722843);
	}

	/**
	 * A stored Integer is returned only when i equals 1330141377, otherwise IllegalStateException.
	 * A missing or non-Integer value gives -1.
	 */
	int getIntChecked(int id, int i) {
		try {
			Object value = values.get(id);
			if (value instanceof Integer) {
				if (i != 1330141377) {
					throw new IllegalStateException();
				}
				return (Integer) value;
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.aj(").append(')').toString());
		}
	}

	/**
	 * Instance form of the version 2 save. It counts entries in varCount, and the type byte
	 * written for each entry comes from the type's serialId.
	 */
	void save(byte b) {
		try {
			BackingStore buf = this.openStream(true, 2023706791);

			done: {
				try {
					int size = 3;
					int varCount = 0;
					Map.Entry entry;
					for (Iterator keyIterator = this.values.entrySet().iterator(); keyIterator.hasNext();) {
						entry = (Map.Entry) keyIterator.next();
						int key = (Integer) entry.getKey();
						if (persistent[key]) {
							if (b != 95) {
								throw new IllegalStateException();
							}

							Object value = entry.getValue();
							size += 3;
							if (value instanceof Integer) {
								if (b != 95) {
									throw new IllegalStateException();
								}

								size += 4;
							} else if (value instanceof String) {
								if (b != 95) {
									throw new IllegalStateException();
								}

								size += FriendsChatList.encodedLength((String) value, -627052889);
							}
							++varCount;
						}
					}

					PacketBuffer2 packetBuffer = new PacketBuffer2(size);
					PacketBuffer2.writeByteStatic(packetBuffer, 2, (byte) 76);
					PacketBuffer2.writeShortStatic(packetBuffer, varCount, (byte) 86);
					Iterator iterator = this.values.entrySet().iterator();

					while (iterator.hasNext()) {
						if (b != 95) {
							throw new IllegalStateException();
						}

						entry = (Map.Entry) iterator.next();
						int key = (Integer) entry.getKey();
						if (persistent[key]) {
							if (b != 95) {
								throw new IllegalStateException();
							}

							PacketBuffer2.writeShortStatic(packetBuffer, key, (byte) -89);
							Object value = entry.getValue();
							PacketBuffer2.writeByteStatic(packetBuffer, ArrayType
							.forClass(value.getClass(), 504676340).serialId * -1372458551, (byte) 53);
							ArrayType type = ArrayType.forClass(value.getClass(), 1603394127);
							if (type == null) {
								if (b != 95) {
									return;
								}

								throw new IllegalArgumentException();
							}

							type.serializer.writeValue(value, packetBuffer, 872276318);
						}
					}

					buf.writeLimited(packetBuffer.data, 0, packetBuffer.offset * -1275301079, -1289081157);
				} catch (Exception e) {
					try {
						buf.closeNoSync(1907266632);
					} catch (Exception e1) {
					}
					break done;
				} catch (Throwable e) {
					try {
						buf.closeNoSync(1399506243);
					} catch (Exception e1) {
					}
					throw e;
				}

				try {
					buf.closeNoSync(1276046037);
				} catch (Exception e) {
				}
			}

			// As in the static save methods, dirty is cleared even when the write was abandoned
			// through the Exception path.
			this.dirty = false;
			this.lastSaveTime = MonotonicClock.currentTime() * 4203131292593906425L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("di.aa(").append(')').toString());
		}
	}
}
