/*
 * Loads data from two archives by group and file id and caches the results in one 256-entry
 * BoundedCache. Sections come from primaryStore via RawSection, and sound tracks come from
 * secondaryStore via SoundMixer2, with computeKey keeping the two kinds apart. The many single-id
 * lookups resolve an id to a (group, file) pair from the archive's layout, then call loadSection
 * or loadBlock. Track loads can draw down a sample budget owned by the caller. The static helpers
 * stand apart: loadMapRegions parses a region-load packet into the shared map slot tables, and
 * updateListeners pushes a volume to the active listener list.
 */
package unnamed;

import java.util.Iterator;

public class RegionLoader {
	static final int SHIFT_BITS = 5;
	/**
	 * Archive read by every section loader; the constructor fills it from its second argument.
	 */
	Archive2 primaryStore;
	/**
	 * Holds both sections and tracks. Their keys differ in bit 32, so a section and a track with
	 * the same group and file never collide.
	 */
	BoundedCache cache;
	static FileGroup pool;
	static final int LIMIT = 14;
	/**
	 * Archive read by every track loader; the constructor fills it from its first argument.
	 */
	Archive2 secondaryStore;

	SectionData loadSection(int group, int file, int guard) {
		try {
			long key = computeKey(group, file, true, (byte)74);
			SectionData section = (SectionData) BoundedCache.get(cache, key);
			if (null != section) {
				// Callers pass a guard above -1965157989. At or below it, both early returns throw
				// IllegalStateException instead.
				if (guard <= -1965157989)
					throw new IllegalStateException();
				return section;
			}

			RawSection raw = RawSection.loadById(primaryStore, group, file);
			if (null == raw) {
				if (guard <= -1965157989)
					throw new IllegalStateException();
				// The empty SectionData for a missing file is not put in the cache, so each later
				// call for that id asks primaryStore again.
				return new SectionData();
			}

			section = new SectionData(raw);
			// Only sections that were really loaded are cached, under the section form of the key.
			BoundedCache.put(cache, section, key);
			return section;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.aj(" + ')');
		}
	}

	static void setupListeners(Widget2 widget, int guard) {
		try {
			// The widget is initialized before a BuildListener and a ClickListener, each holding
			// this widget, are added to its event handlers.
			widget.initialize(1531839620);
			widget.getEventHandlers(765111122).addBuildListener(new BuildListener(widget), (byte) -18);
			widget.getEventHandlers(387459732).addClickListener(new ClickListener(widget), -268200157);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ct(" + ')');
		}
	}

	public static SoundTrack lookupBlock(RegionLoader loader, int id, int[] budget) {
		// Resolves id from the archive layout. With exactly one group, id is a file in group 0.
		// Otherwise, if group id holds exactly one file, it loads (id, 0). Any other layout throws
		// RuntimeException. For example, with 3 groups and group 7 holding one file, id 7 loads
		// (7, 0).
		if (loader.secondaryStore.getGroupCount((byte) 67) == 1) {
			return loader.loadBlock(0, id, budget, (byte) -87);
		} else if (Archive2.getGroupFileCount(loader.secondaryStore, id, -2017682790) == 1) {
			return loader.loadBlock(id, 0, budget, (byte) -82);
		} else {
			throw new RuntimeException();
		}
	}

	public SectionData loadRegion(int id, int guard) {
		try {
			// Applies the same layout rule as lookupBlock to primaryStore for sections. A guard at
			// or below -1666636495 throws on the second case.
			if (primaryStore.getGroupCount((byte) 106) == 1) {
				return loadSection(0, id, -276516117);
			} else if (Archive2.getGroupFileCount(primaryStore, id, -1761962798) == 1) {
				if (guard <= -1666636495)
					throw new IllegalStateException();
				return loadSection(id, 0, -128382549);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ai(" + ')');
		}
	}

	SoundTrack fetchBlock(int id, int[] budget, byte guard) {
		try {
			// Both load paths throw IllegalStateException unless guard is above 50. getBlock
			// passes 112 and getSprite passes 58.
			if (secondaryStore.getGroupCount((byte) 7) == 1) {
				if (guard <= 50)
					throw new IllegalStateException();
				return loadBlock(0, id, budget, (byte) -90);
			} else if (Archive2.getGroupFileCount(secondaryStore, id, -1840561223) == 1) {
				if (guard <= 50)
					throw new IllegalStateException();
				return loadBlock(id, 0, budget, (byte) -55);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.an(" + ')');
		}
	}

	public SectionData getRow(int id) {
		// Uses the same one-group or one-file rule on primaryStore. getGroup, getObject and
		// getFrame repeat it exactly.
		if (primaryStore.getGroupCount((byte) 81) == 1) {
			return loadSection(0, id, -1635220090);
		} else if (Archive2.getGroupFileCount(primaryStore, id, -1913266233) == 1) {
			return loadSection(id, 0, 2029615654);
		} else {
			throw new RuntimeException();
		}
	}

	public SoundTrack getBlock(int id, short guard) {
		try {
			// A null budget lets the load proceed with no sample limit.
			return fetchBlock(id, (int[])null, (byte) 112);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.al(" + ')');
		}
	}

	long computeKey(int group, int file, boolean isSection, byte guard) {
		try {
			// Java binds ^ before |, so group << 16 is ORed in last. With group=1 and file=2: (16 &
			// 0xFFFF) | 0 = 16, then 2 ^ 16 = 18, then 18 | 65536 = 65554.
			int key = file ^ (group << 4 & 65535 | group >> 12) | group << 16;
			if (isSection) {
				if (guard <= 33)
					throw new IllegalStateException();
				// The int key is sign-extended to long and bit 32 is then flipped. The upper half
				// is identical for both kinds, so this one bit alone separates section keys from
				// track keys.
				return key ^ 4294967296L;
			} else {
				return key;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ac(" + ')');
		}
	}

	SoundTrack getCachedBlock(int group, int file, int[] budget) {
		// Follows the same flow as loadBlock without the guard checks: cache first, then the
		// budget test, then decode and charge.
		long key = computeKey(group, file, false, (byte)60);
		SectionData entry = (SectionData) BoundedCache.get(cache, key);
		if (null != entry) {
			// A cache hit costs nothing from the budget.
			return SectionData.toTrack(entry, (byte) -60);
		} else if (budget != null && budget[0] <= 0) {
			return null;
		} else {
			SoundMixer2 effect = SoundMixer2.loadEffectById(secondaryStore, group, file);
			if (null == effect) {
				return null;
			} else {
				SoundTrack track = effect.toSoundDefault();
				BoundedCache.put(cache, new SectionData(track), key);
				if (null != budget) {
					// The budget is charged after decoding, so it can end below zero.
					budget[0] -= track.samples.length;
				}

				return track;
			}
		}
	}

	SectionData getOrLoadSection(int group, int file) {
		// Matches loadSection apart from the guard checks; findSection below is the same again.
		long key = computeKey(group, file, true, (byte)54);
		SectionData section = (SectionData) BoundedCache.get(cache, key);
		if (null != section) {
			return section;
		} else {
			RawSection raw = RawSection.loadById(primaryStore, group, file);
			if (null == raw) {
				return new SectionData();
			} else {
				section = new SectionData(raw);
				BoundedCache.put(cache, section, key);
				return section;
			}
		}
	}

	SectionData findSection(int group, int file) {
		long key = computeKey(group, file, true, (byte)84);
		SectionData section = (SectionData) BoundedCache.get(cache, key);
		if (null != section) {
			return section;
		} else {
			RawSection raw = RawSection.loadById(primaryStore, group, file);
			if (null == raw) {
				return new SectionData();
			} else {
				section = new SectionData(raw);
				BoundedCache.put(cache, section, key);
				return section;
			}
		}
	}

	SoundTrack getColumn(int id, int[] budget) {
		// Uses the same layout rule on secondaryStore with a caller budget. getPlane, getSlice and
		// getLayer are identical.
		if (secondaryStore.getGroupCount((byte) 40) == 1) {
			return loadBlock(0, id, budget, (byte) -72);
		} else if (Archive2.getGroupFileCount(secondaryStore, id, -1625545176) == 1) {
			return loadBlock(id, 0, budget, (byte) -89);
		} else {
			throw new RuntimeException();
		}
	}

	SoundTrack getPlane(int id, int[] budget) {
		if (secondaryStore.getGroupCount((byte) 3) == 1) {
			return loadBlock(0, id, budget, (byte) -73);
		} else if (Archive2.getGroupFileCount(secondaryStore, id, -2076665248) == 1) {
			return loadBlock(id, 0, budget, (byte) -114);
		} else {
			throw new RuntimeException();
		}
	}

	public SoundTrack getSprite(int id) {
		return fetchBlock(id, (int[])null, (byte) 58);
	}

	public RegionLoader(Archive2 trackArchive, Archive2 sectionArchive) {
		new BoundedCache(256);
		cache = new BoundedCache(256);
		secondaryStore = trackArchive;
		primaryStore = sectionArchive;
	}

	public SectionData getGroup(int id) {
		if (primaryStore.getGroupCount((byte) 39) == 1) {
			return loadSection(0, id, 1717060441);
		} else if (Archive2.getGroupFileCount(primaryStore, id, -1726312960) == 1) {
			return loadSection(id, 0, -931252974);
		} else {
			throw new RuntimeException();
		}
	}

	SoundTrack getSlice(int id, int[] budget) {
		if (secondaryStore.getGroupCount((byte) 117) == 1) {
			return loadBlock(0, id, budget, (byte) -73);
		} else if (Archive2.getGroupFileCount(secondaryStore, id, -1810954695) == 1) {
			return loadBlock(id, 0, budget, (byte) -84);
		} else {
			throw new RuntimeException();
		}
	}

	public SectionData getObject(int id) {
		if (primaryStore.getGroupCount((byte) 113) == 1) {
			return loadSection(0, id, 1683270197);
		} else if (Archive2.getGroupFileCount(primaryStore, id, -1900348139) == 1) {
			return loadSection(id, 0, 1483832803);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Returns a cached track when present. Otherwise it decodes from secondaryStore, caches the
	 * result and charges its sample count to budget[0]. The guard must be negative, or each return
	 * path throws IllegalStateException.
	 */
	SoundTrack loadBlock(int group, int file, int[] budget, byte guard) {
		try {
			long key = computeKey(group, file, false, (byte) 64);
			SectionData entry = (SectionData) BoundedCache.get(cache, key);
			if (null != entry) {
				if (guard >= 0)
					throw new IllegalStateException();
				return SectionData.toTrack(entry, (byte) -105);
			} else if (budget != null) {
				if (guard >= 0)
					throw new IllegalStateException();
				// Only the value before loading is tested. With a budget of 5000 and a 3000-sample
				// track, 2000 is left. A following 4000-sample track still loads and leaves -2000,
				// after which uncached loads return null.
				if (budget[0] <= 0) {
					if (guard >= 0)
						throw new IllegalStateException();
					return null;
				}
			}

			SoundMixer2 effect = SoundMixer2.loadEffectById(secondaryStore, group, file);
			if (null == effect) {
				if (guard >= 0)
					throw new IllegalStateException();
				// Nothing is cached for a missing effect, so the archive is asked again next time.
				return null;
			} else {
				SoundTrack track = effect.toSoundDefault();
				// The track is wrapped in a SectionData so both kinds share one cache type;
				// toTrack unwraps it on a hit.
				BoundedCache.put(cache, new SectionData(track), key);
				if (null != budget) {
					budget[0] -= track.samples.length;
				}

				return track;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ap(" + ')');
		}
	}

	SoundTrack getLayer(int id, int[] budget) {
		if (secondaryStore.getGroupCount((byte) 116) == 1) {
			return loadBlock(0, id, budget, (byte) -56);
		} else if (Archive2.getGroupFileCount(secondaryStore, id, -1809333153) == 1) {
			return loadBlock(id, 0, budget, (byte) -111);
		} else {
			throw new RuntimeException();
		}
	}

	public SectionData getFrame(int id) {
		if (primaryStore.getGroupCount((byte) 25) == 1) {
			return loadSection(0, id, -1152507775);
		} else if (Archive2.getGroupFileCount(primaryStore, id, -1664523606) == 1) {
			return loadSection(id, 0, 626256216);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Only ASCII digits and letters count, so accented or other non-ASCII letters return false.
	 * Each path throws IllegalStateException when guard is 2054867171 or more.
	 */
	public static boolean isAlphanumeric(char ch, int guard) {
		try {
			if (ch >= '0') {
				if (guard >= 2054867171)
					throw new IllegalStateException();
				if (ch <= '9') {
					return true;
				}

				if (guard >= 2054867171)
					throw new IllegalStateException();
			}

			if (ch >= 'A') {
				if (guard >= 2054867171)
					throw new IllegalStateException();
				if (ch <= 'Z') {
					return true;
				}
			}

			if (ch >= 'a') {
				if (guard >= 2054867171)
					throw new IllegalStateException();
				if (ch <= 'z') {
					if (guard >= 2054867171)
						throw new IllegalStateException();
					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ag(" + ')');
		}
	}

	static final void loadMapRegions(boolean instance, BitPacketBuffer buffer, int guard) {
		// beforeRegionLoad and afterRegionLoad bracket the load. An exception skips
		// afterRegionLoad and is rethrown wrapped.
		client.beforeRegionLoad(instance, buffer);
		// The old region's area sounds stop; the new region's locations bring their own.
		AmbientSoundEffect2.stopAllSounds();
		try {
			client.isWorldInstance = instance;
			int countOrChunkX;
			int slotOrChunkY;
			int regionXOrCount;
			int regionYOrPlane;
			// Normal format: a short that is read and dropped, the centre chunk X and Y, the
			// region count, then four ints per region.
			if (!client.isWorldInstance) {
				buffer.readShortB(1970919917);
				int chunkX = buffer.readUnsignedShortAlt((byte) -122);
				int chunkY = buffer.readShortAltOffset(-1039715526);
				countOrChunkX = buffer.readUnsignedShort(-1639929020);

				ExceptionWrapper.regionKeys = new int[countOrChunkX][4];

				int regionId;
				for (slotOrChunkY = 0; slotOrChunkY < countOrChunkX; ++slotOrChunkY) {
					if (guard >= -455214408)
						throw new IllegalStateException();
					for (regionXOrCount = 0; regionXOrCount < 4; ++regionXOrCount) {
						if (guard >= -455214408)
							throw new IllegalStateException();
						ExceptionWrapper.regionKeys[slotOrChunkY][regionXOrCount] = buffer.readInt(1687107415);
					}
				}

				// All five per-slot tables are replaced together and sized by the count from the
				// packet. The two byte tables start with null entries, and the region loop below
				// must produce no more than count slots.
				CurvePoint.indexBuffer = new int[countOrChunkX];
				MapFileIds.mapGroupIds = new int[countOrChunkX];
				BitOps.tempBuffer = new int[countOrChunkX];
				MapData.mapBytes = new byte[countOrChunkX][];
				LandData.landBytes = new byte[countOrChunkX][];
				slotOrChunkY = 0;

				// group ids for every region within 6 chunks of the centre
				for (regionXOrCount = (chunkX - 6) / 8; regionXOrCount <= (chunkX + 6) / 8; ++regionXOrCount) {
					for (regionYOrPlane = (chunkY - 6) / 8; regionYOrPlane <= (6 + chunkY) / 8; ++regionYOrPlane) {
						if (guard >= -455214408)
							throw new IllegalStateException();
						// The region id puts X in the high byte and Y in the low byte; X 49 and Y
						// 51 give 12544 + 51 = 12595.
						regionId = (regionXOrCount << 8) + regionYOrPlane;
						CurvePoint.indexBuffer[slotOrChunkY] = regionId;
						// Each slot gets the group ids named m<x>_<y> and l<x>_<y> in mapArchive.
						MapFileIds.mapGroupIds[slotOrChunkY] = GameArchives.mapArchive.getGroupId("m" + regionXOrCount + "_" + regionYOrPlane, (byte) -108);
						BitOps.tempBuffer[slotOrChunkY] = GameArchives.mapArchive.getGroupId("l" + regionXOrCount + "_" + regionYOrPlane, (byte) -111);
						++slotOrChunkY;
					}
				}

				TileHeights.updateScene(chunkX, chunkY, true, (short) -20427);
			} else {
				int nonStatic;
				// Instance format: a flag byte, then the centre chunk X and Y, then the key row
				// count, then a bit-packed grid of 4 planes by 13 by 13 chunks.
				if (buffer.readByte() == 1) {
					if (guard >= -455214408)
						throw new IllegalStateException();
					nonStatic = 1;
				} else {
					nonStatic = 0;
				}

				countOrChunkX = buffer.readUnsignedShortAlt((byte) -46);
				slotOrChunkY = buffer.readUnsignedShort(-781975485);
				regionXOrCount = buffer.readUnsignedShort(1421064821);
				// Switches the buffer to bit reads for the grid. alignToByte below returns it to
				// whole bytes before the key ints.
				buffer.markBitPosition(2033271208);

				int xOrSlot;
				int yOrPlane;
				int bitOrX;
				int y;
				for (regionYOrPlane = 0; regionYOrPlane < 4; ++regionYOrPlane) {
					if (guard >= -455214408)
						throw new IllegalStateException();
					for (xOrSlot = 0; xOrSlot < 13; ++xOrSlot) {
						if (guard >= -455214408) {
							client.afterRegionLoad(instance, buffer);
							return;
						}
						for (yOrPlane = 0; yOrPlane < 13; ++yOrPlane) {
							if (guard >= -455214408)
								throw new IllegalStateException();
							// Each cell is one presence bit, followed by a 26-bit packed chunk
							// value when the bit is 1. An absent cell is stored as -1.
							bitOrX = buffer.readBitsChecked(1, 14815408);
							if (1 == bitOrX) {
								if (guard >= -455214408)
									throw new IllegalStateException();
								client.instanceChunks[regionYOrPlane][xOrSlot][yOrPlane] = buffer.readBitsChecked(26, -1926454446);
							} else {
								client.instanceChunks[regionYOrPlane][xOrSlot][yOrPlane] = -1;
							}
						}
					}
				}

				BitPacketBuffer.alignToByte(buffer, 1653139943);
				// Key rows here are counted by the packet's third short, not by how many distinct
				// regions the grid yields.
				ExceptionWrapper.regionKeys = new int[regionXOrCount][4];

				for (xOrSlot = 0; xOrSlot < regionXOrCount; ++xOrSlot) {
					if (guard >= -455214408) {
						client.afterRegionLoad(instance, buffer);
						return;
					}
					for (yOrPlane = 0; yOrPlane < 4; ++yOrPlane) {
						if (guard >= -455214408)
							throw new IllegalStateException();
						ExceptionWrapper.regionKeys[xOrSlot][yOrPlane] = buffer.readInt(1687107415);
					}
				}

				CurvePoint.indexBuffer = new int[regionXOrCount];
				MapFileIds.mapGroupIds = new int[regionXOrCount];
				BitOps.tempBuffer = new int[regionXOrCount];
				MapData.mapBytes = new byte[regionXOrCount][];
				LandData.landBytes = new byte[regionXOrCount][];
				xOrSlot = 0;

				for (yOrPlane = 0; yOrPlane < 4; ++yOrPlane) {
					if (guard >= -455214408)
						throw new IllegalStateException();
					for (bitOrX = 0; bitOrX < 13; ++bitOrX) {
						if (guard >= -455214408)
							throw new IllegalStateException();
						for (y = 0; y < 13; ++y) {
							if (guard >= -455214408)
								throw new IllegalStateException();
							// Several cells can fall in the same region. Each packed value is
							// reduced to a region id and appended only if none of the first
							// xOrSlot slots already holds it.
							int packed = client.instanceChunks[yOrPlane][bitOrX][y];
							if (-1 != packed) {
								int chunkX = Span.extractBits(packed, -2105783114);
								int chunkY = WorldMapRegionRenderer.unpackChunk(packed, (short) 11992);
								// For chunk X 400 and chunk Y 416, this gives 416/8 + (50 << 8) =
								// 52 + 12800 = 12852.
								int regionId = chunkY / 8 + (chunkX / 8 << 8);

								// skip regions that were already collected
								for (int index = 0; index < xOrSlot; ++index) {
									if (regionId == CurvePoint.indexBuffer[index]) {
										if (guard >= -455214408) {
											client.afterRegionLoad(instance, buffer);
											return;
										}
										regionId = -1;
										break;
									}
								}

								if (regionId != -1) {
									if (guard >= -455214408)
										throw new IllegalStateException();
									CurvePoint.indexBuffer[xOrSlot] = regionId;
									int regionX = regionId >> 8 & 255;
									int regionY = regionId & 255;
									MapFileIds.mapGroupIds[xOrSlot] = GameArchives.mapArchive.getGroupId("m" + regionX + "_" + regionY, (byte) -100);
									BitOps.tempBuffer[xOrSlot] = GameArchives.mapArchive.getGroupId("l" + regionX + "_" + regionY, (byte) -124);
									++xOrSlot;
								}
							}
						}
					}
				}

				// nonStatic is 0 unless the flag byte was 1, so the scene is treated as static in
				// that case.
				TileHeights.updateScene(countOrChunkX, slotOrChunkY, nonStatic == 0, (short) -11770);
			}

			client.afterRegionLoad(instance, buffer);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.jo(" + ')');
		}
	}

	public static void updateListeners(int volume, int guard) {
		try {
			// Every non-null listener gets the scaled volume first. Only the head of the list may
			// then have the volume applied to the synthesizer.
			if (!Listeners.active.isEmpty()) {
				if (guard == -1191174189)
					throw new IllegalStateException();
				Iterator iterator = Listeners.active.iterator();
				while (iterator.hasNext()) {
					Listener listener = (Listener) iterator.next();
					if (null != listener) {
						// currentValue is stored scaled, while appliedValue keeps the raw volume.
						listener.currentValue = -1471545367 * volume;
					}
				}

				// get(0) is reached only after the isEmpty test, so the list has an element.
				Listener first = (Listener) Listeners.active.get(0);
				if (null != first && null != first.target) {
					if (guard == -1191174189)
						return;
					// The volume is applied only when the head's target reports ready and the head
					// is not paused. appliedValue changes only then, so it keeps the last volume
					// that reached MidiSynthesizer.
					if (first.target.isReady(-2142649350)) {
						if (guard == -1191174189)
							throw new IllegalStateException();
						if (!first.paused) {
							if (guard == -1191174189)
								throw new IllegalStateException();
							MidiSynthesizer.apply(first.target, volume, -1508078496);
							first.appliedValue = volume;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "dz.ai(" + ')');
		}
	}
}
