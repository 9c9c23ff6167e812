package unnamed;

import net.runelite.api.TextureProvider;

/**
 * Caches texture pixel data for a bounded number of textures. The available count is spent on each
 * fresh load; once it reaches zero, the slot from queue.first() is released to make room.
 */
public class TextureManager implements IdLookup, TextureProvider {
	LinkedList2 queue = new LinkedList2();

	/**
	 * Drops every loaded texture and restores the budget, so later lookups load pixels again from
	 * the archive.
	 */
	public void reset(int dummy) {
		try {
			for (int index = 0; index < this.textures.length; ++index) {
				if (dummy >= 1041602304) {
					throw new IllegalStateException();
				}

				if (null != this.textures[index]) {
					if (dummy >= 1041602304) {
						throw new IllegalStateException();
					}

					// Releases only non-null slots, because ids missing from the definitions stay
					// null in the array.
					this.textures[index].release();
				}
			}

			// The queue is replaced only after every slot is released, so no entry in the new
			// queue refers to freed pixels.
			this.queue = new LinkedList2();
			this.available = -1246835363 * this.capacity;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.aa(" + ')');
		}
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity * -23416573;
	}

	/**
	 * Returns the share of texture files the archive reports ready, truncated to a whole percent.
	 * For example, 2 of 3 files gives 66.
	 */
	public int getLoadedPercent(int guard) {
		try {
			// With no texture definitions there is nothing to wait for, so loading counts as
			// complete.
			if (0 == this.textures.length) {
				return 100;
			} else {
				int total = 0;
				int ready = 0;
				TextureSlot[] slots = this.textures;

				for (int i = 0; i < slots.length; ++i) {
					if (guard <= -1847033810) {
						throw new IllegalStateException();
					}

					TextureSlot slot = slots[i];
					if (slot != null) {
						if (guard <= -1847033810) {
							throw new IllegalStateException();
						}

						if (null != slot.fileIds) {
							total += slot.fileIds.length;
							int[] fileIds = slot.fileIds;

							for (int j = 0; j < fileIds.length; ++j) {
								int fileId = fileIds[j];
								if (Archive2.isFileReady(this.archive, fileId, (byte) 0)) {
									if (guard <= -1847033810) {
										throw new IllegalStateException();
									}

									++ready;
								}
							}
						}
					}
				}

				// Slots exist but none list any files. This returns 0, not 100, and also avoids
				// dividing by zero.
				if (0 == total) {
					if (guard <= -1847033810) {
						throw new IllegalStateException();
					}

					return 0;
				} else {
					return ready * 100 / total;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.ap(" + ')');
		}
	}

	/**
	 * Retrieves the pixel data for a texture.
	 *
	 * @param id the texture ID
	 * @return the pixel data, or {@code null} if the texture is not available
	 */
	@Override
	public int[] getEntries(int id, int guard) {
		try {
			// An id outside the array throws, and the exception is wrapped below. An id inside the
			// array with no definition returns null.
			TextureSlot slot = this.textures[id];
			if (null != slot) {
				if (guard <= -1071324675) {
					throw new IllegalStateException();
				}

				if (slot.pixels != null) {
					if (guard <= -1071324675) {
						throw new IllegalStateException();
					}

					// A cache hit is queued again and marked in use, so the flush pass handles it
					// this frame.
					this.queue.add(slot);
					slot.inUse = true;
					return slot.pixels;
				}

				// Pixels are built with the current brightness, which is why brightness changes
				// reset the cache.
				if (slot.tryLoad(this.brightness, this.mode * 1645089557, this.archive)) {
					if (guard <= -1071324675) {
						throw new IllegalStateException();
					}

					// No budget left, so a queued slot is released before this one is counted as
					// loaded.
					if (0 == this.available * 1690358439) {
						if (guard <= -1071324675) {
							throw new IllegalStateException();
						}

						((TextureSlot) this.queue.first()).release();
					} else {
						this.available -= -855919337;
					}

					this.queue.add(slot);
					slot.inUse = true;
					return slot.pixels;
				}
			}

			// Returned when the slot is missing or its pixels could not be loaded yet. Callers
			// must retry later.
			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.an(" + ')');
		}
	}

	/**
	 * The brightness level of the textures.
	 */
	double brightness = 1.0;
	int available = 0;
	int capacity;
	int mode = -565043584;
	/**
	 * The archive that contains the texture images.
	 */
	Archive2 archive;
	/**
	 * The textures.
	 */
	TextureSlot[] textures;
	public static final int DEFAULT_SIZE = 64;
	static final int DEFAULT_LIMIT = 4;

	/**
	 * Runs last in the constructor, so capacity and available end at values set from 128. The
	 * capacity argument is overwritten.
	 */
	public void init(Archive2 index, Archive2 textureArchive, int capacity, double brightness,
					 int mode) {
		setCapacity(128);
		setAvailable(128);
	}

	/**
	 * Returns the size of a texture.
	 *
	 * @param id the texture ID
	 * @return the size, or {@code 0} if the texture is not present
	 */
	@Override
	public int resolveIndex(int id, int guard) {
		try {
			// Returns the slot's size when a definition exists, and 0 otherwise.
			if (null != this.textures[id]) {
				if (guard <= -1080238852) {
					throw new IllegalStateException();
				}

				return this.textures[id].size;
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.ai(" + ')');
		}
	}

	public static void applyBrightness(TextureManager textureManager, double value) {
		if (textureManager == null) {
			textureManager.setBrightnessLevel(value);
		}
		try {
			// Brightness is stored before the reset, so every texture reloaded afterwards uses the
			// new value.
			textureManager.brightness = value;
			textureManager.reset(997416188);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.aj(" + ')');
		}
	}

	@Override
	public int[] load(int id) {
		return this.getEntries(id, 1086905002);
	}

	@Override
	public int getDefaultColor(int i) {
		return this.resolveIndex(i, 1205864267);
	}

	@Override
	public boolean isReady(int id) {
		// Throws NullPointerException for ids with no definition, unlike the size lookups, which
		// return 0.
		return this.textures[id].ready;
	}

	@Override
	public boolean hasEntry(int i, int guard) {
		try {
			// Depends only on the mode set at construction. The id is ignored.
			if (64 == 1645089557 * this.mode) {
				if (guard == 298246320) {
					throw new IllegalStateException();
				}

				return true;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.ac(" + ')');
		}
	}

	@Override
	public TextureSlot[] getTextures() {
		return this.textures;
	}

	@Override
	public boolean isValid(int id) {
		return 64 == 1645089557 * this.mode;
	}

	/**
	 * For each slot with nonzero flags that was used since the last pass, animateSlot runs with the
	 * given rotation and the in-use mark is cleared. The overhead callback then runs once at the
	 * end.
	 */
	public void flushPendingAndDraw(int rotation, byte guard) {
		try {
			for (int index = 0; index < this.textures.length; ++index) {
				if (guard <= 32) {
					throw new IllegalStateException();
				}

				TextureSlot slot = this.textures[index];
				if (null != slot) {
					if (guard <= 32) {
						this.drawOverheads(rotation);
						return;
					}

					if (slot.flags != 0) {
						if (guard <= 32) {
							this.drawOverheads(rotation);
							return;
						}

						if (slot.inUse) {
							if (guard <= 32) {
								throw new IllegalStateException();
							}

							TextureSlot.animateSlot(slot, rotation);
							// Clearing the mark means a slot is flushed again only after another
							// lookup marks it in use.
							slot.inUse = false;
						}
					}
				}
			}

			this.drawOverheads(rotation);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.am(" + ')');
		}
	}

	/**
	 * Same calculation as getLoadedPercent: 100 with no slots, 0 when no files are listed,
	 * otherwise ready * 100 / total.
	 */
	public int getLoadPercent() {
		if (0 == this.textures.length) {
			return 100;
		} else {
			int total = 0;
			int ready = 0;
			TextureSlot[] slots = this.textures;

			for (int i = 0; i < slots.length; ++i) {
				TextureSlot slot = slots[i];
				if (slot != null && null != slot.fileIds) {
					total += slot.fileIds.length;
					int[] fileIds = slot.fileIds;

					for (int j = 0; j < fileIds.length; ++j) {
						int fileId = fileIds[j];
						if (Archive2.isFileReady(this.archive, fileId, (byte) -63)) {
							++ready;
						}
					}
				}
			}

			if (0 == total) {
				return 0;
			} else {
				return ready * 100 / total;
			}
		}
	}

	public void clearAll() {
		for (int index = 0; index < this.textures.length; ++index) {
			if (null != this.textures[index]) {
				this.textures[index].release();
			}
		}

		this.queue = new LinkedList2();
		this.available = -1246835363 * this.capacity;
	}

	public void updateBrightness(double d) {
		this.brightness = d;
		this.reset(679352911);
	}

	@Override
	public void setBrightness(double d) {
		applyBrightness(this, d);
	}

	public void refreshBrightness(double d) {
		this.brightness = d;
		this.reset(-369283316);
	}

	public int getReadyPercent() {
		if (0 == this.textures.length) {
			return 100;
		} else {
			int total = 0;
			int ready = 0;
			TextureSlot[] slots = this.textures;

			for (int i = 0; i < slots.length; ++i) {
				TextureSlot slot = slots[i];
				if (slot != null && null != slot.fileIds) {
					total += slot.fileIds.length;
					int[] fileIds = slot.fileIds;

					for (int j = 0; j < fileIds.length; ++j) {
						int fileId = fileIds[j];
						if (Archive2.isFileReady(this.archive, fileId, (byte) 21)) {
							++ready;
						}
					}
				}
			}

			if (0 == total) {
				return 0;
			} else {
				return ready * 100 / total;
			}
		}
	}

	public void resetBrightness(double value) {
		this.brightness = value;
		this.reset(-942698017);
	}

	/**
	 * Retrieves the pixel data for a texture.
	 *
	 * @param id the texture ID
	 * @return the pixel data, or {@code null} if the texture is not available
	 */
	@Override
	public int[] getSlots(int id) {
		// Same lookup and eviction as getEntries, without the wrapped exceptions.
		TextureSlot slot = this.textures[id];
		if (null != slot) {
			if (slot.pixels != null) {
				this.queue.add(slot);
				slot.inUse = true;
				return slot.pixels;
			}

			if (slot.tryLoad(this.brightness, this.mode * 1645089557, this.archive)) {
				if (0 == this.available * 1690358439) {
					((TextureSlot) this.queue.first()).release();
				} else {
					this.available -= -855919337;
				}

				this.queue.add(slot);
				slot.inUse = true;
				return slot.pixels;
			}
		}

		return null;
	}

	public void drawOverheads(int rotation) {
		// The rotation argument is not used here.
		ClientHolder.client.getCallbacks().drawAboveOverheads();
	}

	@Override
	public int[] getChildIdsAlt(int id) {
		TextureSlot slot = this.textures[id];
		if (null != slot) {
			if (slot.pixels != null) {
				this.queue.add(slot);
				slot.inUse = true;
				return slot.pixels;
			}

			if (slot.tryLoad(this.brightness, this.mode * 1645089557, this.archive)) {
				if (0 == this.available * 1690358439) {
					((TextureSlot) this.queue.first()).release();
				} else {
					this.available -= -855919337;
				}

				this.queue.add(slot);
				slot.inUse = true;
				return slot.pixels;
			}
		}

		return null;
	}

	/**
	 * Static form of the ready-file percentage. For example, 3 of 4 files ready gives 75.
	 */
	public static int percentLoaded(TextureManager textureManager) {
		if (0 == textureManager.textures.length) {
			return 100;
		} else {
			int totalChildren = 0;
			int loadedChildren = 0;
			TextureSlot[] slots = textureManager.textures;

			for (int i = 0; i < slots.length; ++i) {
				TextureSlot slot = slots[i];
				if (slot != null && null != slot.fileIds) {
					totalChildren += slot.fileIds.length;
					int[] fileIds = slot.fileIds;

					for (int j = 0; j < fileIds.length; ++j) {
						int fileId = fileIds[j];
						if (Archive2.isFileReady(textureManager.archive, fileId, (byte) 56)) {
							++loadedChildren;
						}
					}
				}
			}

			if (0 == totalChildren) {
				return 0;
			} else {
				return loadedChildren * 100 / totalChildren;
			}
		}
	}

	public void setAvailable(int available) {
		this.available = available * -855919337;
	}

	/**
	 * Returns the size of a texture.
	 *
	 * @param id the texture ID
	 * @return the size, or {@code 0} if the texture is not present
	 */
	@Override
	public int getCount(int id) {
		if (null != this.textures[id]) {
			return this.textures[id].size;
		}
		return 0;
	}

	/**
	 * Returns the size of a texture.
	 *
	 * @param textureId the texture ID
	 * @return the size, or {@code 0} if the texture is not present
	 */
	@Override
	public int getSize(int textureId) {
		if (null != this.textures[textureId]) {
			return this.textures[textureId].size;
		}
		return 0;
	}

	/**
	 * Returns whether a texture is ready.
	 *
	 * @param textureId the texture ID
	 * @return {@code true} if the texture is ready, or {@code false} if not
	 */
	@Override
	public boolean isCached(int textureId) {
		return this.textures[textureId].ready;
	}

	/**
	 * Reads the texture definitions from group 0 of the index archive. The pixel data itself is loaded later from
	 * the texture archive by {@link TextureSlot#tryLoad(double, int, Archive2)}.
	 * @param coll the {@link Archive2} containing the texture definitions
	 * @param textureArchive the {@link Archive2} the texture pixels are loaded from
	 * @param capacity
	 * @param brightness
	 * @param mode
	 */
	public TextureManager(Archive2 coll, Archive2 textureArchive, int capacity, double brightness, int mode) {
		// The archive kept here supplies pixels. The definitions archive is only read during
		// construction.
		this.archive = textureArchive;
		this.capacity = capacity * -23416573;
		this.available = -1246835363 * this.capacity;
		this.brightness = brightness;
		this.mode = mode * -272849859;
		int[] groupIds = coll.listFiles(0, (byte) 96);
		if (null != groupIds) {
			int count = groupIds.length;
			// The array is sized by the file count of group 0 and indexed directly by id, so gaps
			// between ids stay null.
			this.textures = new TextureSlot[Archive2.getGroupFileCount(coll,
					0, -1621693112)];

			for (int i = 0; i < count; ++i) {
				// reads the texture definition only; the pixel data comes from
				// the texture archive in "tryLoad"
				PacketBuffer2 buffer = new PacketBuffer2(coll.getFile(0, groupIds[i], -138984167));
				// Each definition is decoded from its own file in group 0.
				this.textures[groupIds[i]] = new TextureSlot(buffer);
			}
		} else {
			// With no definitions the array is empty, and the load percentage reports 100.
			this.textures = new TextureSlot[0];
		}

		this.init(coll, textureArchive, capacity, brightness, mode);
	}

	public static void accumulateSample(Accumulator accumulator, int y) {
		int sampleDelta = PacketBuffer2.readSmartStatic4(accumulator.buffer, (byte) -30);
		// Adds a delta read from the buffer, so samples accumulate across calls rather than being
		// replaced.
		accumulator.ticks[y] += sampleDelta;
	}

	static String imageTag(int imgId, byte guard) {
		try {
			// For example, imgId 5 gives "<img=5>".
			return "<img=" + imgId + ">";
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.ap(" + ')');
		}
	}

	@Override
	public boolean isEmpty(int id) {
		return 64 == 1645089557 * this.mode;
	}

	public void clearCache() {
		for (int index = 0; index < this.textures.length; ++index) {
			if (null != this.textures[index]) {
				this.textures[index].release();
			}
		}

		this.queue = new LinkedList2();
		this.available = -1246835363 * this.capacity;
	}

	@Override
	public boolean containsKey(int id, int guard) {
		try {
			return this.textures[id].ready;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.al(" + ')');
		}
	}

	public void flushCache() {
		for (int index = 0; index < this.textures.length; ++index) {
			if (null != this.textures[index]) {
				this.textures[index].release();
			}
		}

		this.queue = new LinkedList2();
		this.available = -1246835363 * this.capacity;
	}

	/**
	 * Same flush as flushPendingAndDraw, but without the overhead callback.
	 */
	public void applyPending(int rotation) {
		for (int index = 0; index < this.textures.length; ++index) {
			TextureSlot slot = this.textures[index];
			if (null != slot && slot.flags != 0 && slot.inUse) {
				TextureSlot.animateSlot(slot, rotation);
				slot.inUse = false;
			}
		}
	}

	@Override
	public double getBrightness() {
		return this.brightness;
	}

	@Override
	public int[] getChildIds(int id) {
		TextureSlot slot = this.textures[id];
		if (null != slot) {
			if (slot.pixels != null) {
				this.queue.add(slot);
				slot.inUse = true;
				return slot.pixels;
			}

			if (slot.tryLoad(this.brightness, this.mode * 1645089557, this.archive)) {
				if (0 == this.available * 1690358439) {
					((TextureSlot) this.queue.first()).release();
				} else {
					this.available -= -855919337;
				}

				this.queue.add(slot);
				slot.inUse = true;
				return slot.pixels;
			}
		}

		return null;
	}

	public void setBrightnessLevel(double value) {
		try {
			this.brightness = value;
			this.reset(997416188);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "jv.aj(" + ')');
		}
	}
}
