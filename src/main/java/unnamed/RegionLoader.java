package unnamed;

import java.util.Iterator;

/**
 * Sections come from the primary store and sound tracks from the secondary store. Both share one
 * 256-entry cache, and computeKey's flag keeps the two kinds of entry apart.
 */
public class RegionLoader {
	static final int SHIFT_BITS = 5;
	Archive2 primaryStore;
	BoundedCache cache;
	static FileGroup pool;
	static final int LIMIT = 14;
	Archive2 secondaryStore;

	/**
	 * On a cache miss the section is read and cached. A missing raw section yields a new empty
	 * SectionData that is not cached, so the next call reads the store again.
	 */
	SectionData loadSection(int var1, int var2, int var3) {
		try {
			long var4 = computeKey(var1, var2, true, (byte)74);
			SectionData var6 = (SectionData) BoundedCache.get(cache, var4);
			if (null != var6) {
				if (var3 <= -1965157989)
					throw new IllegalStateException();
				return var6;
			}

			RawSection var7 = RawSection.loadById(primaryStore, var1, var2);
			if (null == var7) {
				if (var3 <= -1965157989)
					throw new IllegalStateException();
				return new SectionData();
			}

			var6 = new SectionData(var7);
			BoundedCache.put(cache, var6, var4);
			return var6;
		} catch (RuntimeException var8) {
			throw ExceptionWrapper.wrap(var8, "dz.aj(" + ')');
		}
	}

	static void setupListeners(Widget2 var0, int var1) {
		try {
			var0.initialize(1531839620);
			var0.getEventHandlers(765111122).addBuildListener(new BuildListener(var0), (byte) -18);
			var0.getEventHandlers(387459732).addClickListener(new ClickListener(var0), -268200157);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "dz.ct(" + ')');
		}
	}

	/**
	 * Uses the same lookup rule as getColumn, for the given loader.
	 */
	public static SoundTrack lookupBlock(RegionLoader var0, int var1, int[] var2) {
		if (var0.secondaryStore.getGroupCount((byte) 67) == 1) {
			return var0.loadBlock(0, var1, var2, (byte) -87);
		} else if (Archive2.getGroupFileCount(var0.secondaryStore, var1, -2017682790) == 1) {
			return var0.loadBlock(var1, 0, var2, (byte) -82);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * If the store holds a single group, the id names a file in group 0. Otherwise the id must
	 * name a group holding exactly one file, and file 0 of that group is loaded. Any other layout
	 * throws.
	 */
	public SectionData loadRegion(int var1, int var2) {
		try {
			if (primaryStore.getGroupCount((byte) 106) == 1) {
				return loadSection(0, var1, -276516117);
			} else if (Archive2.getGroupFileCount(primaryStore, var1, -1761962798) == 1) {
				if (var2 <= -1666636495)
					throw new IllegalStateException();
				return loadSection(var1, 0, -128382549);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrap(var4, "dz.ai(" + ')');
		}
	}

	/**
	 * Applies the same single-group or single-file rule as loadRegion, but to the secondary store.
	 */
	SoundTrack fetchBlock(int var1, int[] var2, byte var3) {
		try {
			if (secondaryStore.getGroupCount((byte) 7) == 1) {
				if (var3 <= 50)
					throw new IllegalStateException();
				return loadBlock(0, var1, var2, (byte) -90);
			} else if (Archive2.getGroupFileCount(secondaryStore, var1, -1840561223) == 1) {
				if (var3 <= 50)
					throw new IllegalStateException();
				return loadBlock(var1, 0, var2, (byte) -55);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrap(var5, "dz.an(" + ')');
		}
	}

	public SectionData getRow(int var1) {
		if (primaryStore.getGroupCount((byte) 81) == 1) {
			return loadSection(0, var1, -1635220090);
		} else if (Archive2.getGroupFileCount(primaryStore, var1, -1913266233) == 1) {
			return loadSection(var1, 0, 2029615654);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * A null budget lets the track load regardless of its size.
	 */
	public SoundTrack getBlock(int var1, short var2) {
		try {
			return fetchBlock(var1, (int[])null, (byte) 112);
		} catch (RuntimeException var4) {
			throw ExceptionWrapper.wrap(var4, "dz.al(" + ')');
		}
	}

	long computeKey(int var1, int var2, boolean var3, byte var4) {
		try {
			// Java binds ^ before |, so var1 << 16 is ORed in last. With var1=1 and var2=2: (16 &
			// 0xFFFF) | 0 = 16, then 2 ^ 16 = 18, then 18 | 65536 = 65554.
			int var5 = var2 ^ (var1 << 4 & 65535 | var1 >> 12) | var1 << 16;
			if (var3) {
				if (var4 <= 33)
					throw new IllegalStateException();
				// The int is sign-extended to long before bit 32 is flipped. For the same int, the
				// section key (flag true) therefore always differs from the track key (flag
				// false): 65554 becomes 4295032850.
				return var5 ^ 4294967296L;
			} else {
				return var5;
			}
		} catch (RuntimeException var7) {
			throw ExceptionWrapper.wrap(var7, "dz.ac(" + ')');
		}
	}

	/**
	 * Cached tracks are stored wrapped in SectionData and unwrapped with toTrack.
	 */
	SoundTrack getCachedBlock(int var1, int var2, int[] var3) {
		long var4 = computeKey(var1, var2, false, (byte)60);
		SectionData var6 = (SectionData) BoundedCache.get(cache, var4);
		if (null != var6) {
			return SectionData.toTrack(var6, (byte) -60);
		} else if (var3 != null && var3[0] <= 0) {
			return null;
		} else {
			SoundMixer2 var7 = SoundMixer2.loadEffectById(secondaryStore, var1, var2);
			if (null == var7) {
				return null;
			} else {
				SoundTrack var8 = var7.toSoundDefault();
				BoundedCache.put(cache, new SectionData(var8), var4);
				if (null != var3) {
					// The budget can go negative; only the next miss is refused.
					var3[0] -= var8.samples.length;
				}

				return var8;
			}
		}
	}

	SectionData getOrLoadSection(int var1, int var2) {
		long var3 = computeKey(var1, var2, true, (byte)54);
		SectionData var5 = (SectionData) BoundedCache.get(cache, var3);
		if (null != var5) {
			return var5;
		} else {
			RawSection var6 = RawSection.loadById(primaryStore, var1, var2);
			if (null == var6) {
				return new SectionData();
			} else {
				var5 = new SectionData(var6);
				BoundedCache.put(cache, var5, var3);
				return var5;
			}
		}
	}

	SectionData findSection(int var1, int var2) {
		long var3 = computeKey(var1, var2, true, (byte)84);
		SectionData var5 = (SectionData) BoundedCache.get(cache, var3);
		if (null != var5) {
			return var5;
		} else {
			RawSection var6 = RawSection.loadById(primaryStore, var1, var2);
			if (null == var6) {
				return new SectionData();
			} else {
				var5 = new SectionData(var6);
				BoundedCache.put(cache, var5, var3);
				return var5;
			}
		}
	}

	SoundTrack getColumn(int var1, int[] var2) {
		if (secondaryStore.getGroupCount((byte) 40) == 1) {
			return loadBlock(0, var1, var2, (byte) -72);
		} else if (Archive2.getGroupFileCount(secondaryStore, var1, -1625545176) == 1) {
			return loadBlock(var1, 0, var2, (byte) -89);
		} else {
			throw new RuntimeException();
		}
	}

	SoundTrack getPlane(int var1, int[] var2) {
		if (secondaryStore.getGroupCount((byte) 3) == 1) {
			return loadBlock(0, var1, var2, (byte) -73);
		} else if (Archive2.getGroupFileCount(secondaryStore, var1, -2076665248) == 1) {
			return loadBlock(var1, 0, var2, (byte) -114);
		} else {
			throw new RuntimeException();
		}
	}

	public SoundTrack getSprite(int var1) {
		return fetchBlock(var1, (int[])null, (byte) 58);
	}

	/**
	 * The first archive becomes the track store and the second becomes the section store.
	 */
	public RegionLoader(Archive2 var1, Archive2 var2) {
		new BoundedCache(256);
		cache = new BoundedCache(256);
		secondaryStore = var1;
		primaryStore = var2;
	}

	public SectionData getGroup(int var1) {
		if (primaryStore.getGroupCount((byte) 39) == 1) {
			return loadSection(0, var1, 1717060441);
		} else if (Archive2.getGroupFileCount(primaryStore, var1, -1726312960) == 1) {
			return loadSection(var1, 0, -931252974);
		} else {
			throw new RuntimeException();
		}
	}

	SoundTrack getSlice(int var1, int[] var2) {
		if (secondaryStore.getGroupCount((byte) 117) == 1) {
			return loadBlock(0, var1, var2, (byte) -73);
		} else if (Archive2.getGroupFileCount(secondaryStore, var1, -1810954695) == 1) {
			return loadBlock(var1, 0, var2, (byte) -84);
		} else {
			throw new RuntimeException();
		}
	}

	public SectionData getObject(int var1) {
		if (primaryStore.getGroupCount((byte) 113) == 1) {
			return loadSection(0, var1, 1683270197);
		} else if (Archive2.getGroupFileCount(primaryStore, var1, -1900348139) == 1) {
			return loadSection(var1, 0, 1483832803);
		} else {
			throw new RuntimeException();
		}
	}

	SoundTrack loadBlock(int var1, int var2, int[] var3, byte var4) {
		try {
			long var5 = computeKey(var1, var2, false, (byte) 64);
			SectionData var7 = (SectionData) BoundedCache.get(cache, var5);
			if (null != var7) {
				if (var4 >= 0)
					throw new IllegalStateException();
				return SectionData.toTrack(var7, (byte) -105);
			} else if (var3 != null) {
				if (var4 >= 0)
					throw new IllegalStateException();
				if (var3[0] <= 0) {
					if (var4 >= 0)
						throw new IllegalStateException();
					return null;
				}
			}

			SoundMixer2 var8 = SoundMixer2.loadEffectById(secondaryStore, var1, var2);
			if (null == var8) {
				if (var4 >= 0)
					throw new IllegalStateException();
				return null;
			} else {
				SoundTrack var9 = var8.toSoundDefault();
				BoundedCache.put(cache, new SectionData(var9), var5);
				if (null != var3) {
					var3[0] -= var9.samples.length;
				}

				return var9;
			}
		} catch (RuntimeException var10) {
			throw ExceptionWrapper.wrap(var10, "dz.ap(" + ')');
		}
	}

	SoundTrack getLayer(int var1, int[] var2) {
		if (secondaryStore.getGroupCount((byte) 116) == 1) {
			return loadBlock(0, var1, var2, (byte) -56);
		} else if (Archive2.getGroupFileCount(secondaryStore, var1, -1809333153) == 1) {
			return loadBlock(var1, 0, var2, (byte) -111);
		} else {
			throw new RuntimeException();
		}
	}

	public SectionData getFrame(int var1) {
		if (primaryStore.getGroupCount((byte) 25) == 1) {
			return loadSection(0, var1, -1152507775);
		} else if (Archive2.getGroupFileCount(primaryStore, var1, -1664523606) == 1) {
			return loadSection(var1, 0, 626256216);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Only ASCII ranges are checked; other Unicode letters and digits return false.
	 */
	public static boolean isAlphanumeric(char var0, int var1) {
		try {
			if (var0 >= '0') {
				if (var1 >= 2054867171)
					throw new IllegalStateException();
				if (var0 <= '9') {
					return true;
				}

				if (var1 >= 2054867171)
					throw new IllegalStateException();
			}

			if (var0 >= 'A') {
				if (var1 >= 2054867171)
					throw new IllegalStateException();
				if (var0 <= 'Z') {
					return true;
				}
			}

			if (var0 >= 'a') {
				if (var1 >= 2054867171)
					throw new IllegalStateException();
				if (var0 <= 'z') {
					if (var1 >= 2054867171)
						throw new IllegalStateException();
					return true;
				}
			}

			return false;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrap(var3, "dz.ag(" + ')');
		}
	}

	static final void loadMapRegions(boolean var0, BitPacketBuffer var1, int var2) {
		// beforeRegionLoad runs outside the try. afterRegionLoad runs on every normal return,
		// early ones included, but not when an exception is wrapped.
		client.beforeRegionLoad(var0, var1);
		// The old region's area sounds stop; the new region's locations bring their own.
		AmbientSoundEffect2.stopAllSounds();
		try {
			client.isWorldInstance = var0;
			int var5;
			int var6;
			int var7;
			int var8;
			if (!client.isWorldInstance) {
				var1.readShortB(1970919917);
				int var3 = var1.readUnsignedShortAlt((byte) -122);
				int var4 = var1.readShortAltOffset(-1039715526);
				var5 = var1.readUnsignedShort(-1639929020);

				// One set of four ints is read per region. The same count sizes every region array
				// below, so it must be at least the number of regions the loop visits.
				ExceptionWrapper.regionKeys = new int[var5][4];

				int var9;
				for (var6 = 0; var6 < var5; ++var6) {
					if (var2 >= -455214408)
						throw new IllegalStateException();
					for (var7 = 0; var7 < 4; ++var7) {
						if (var2 >= -455214408)
							throw new IllegalStateException();
						ExceptionWrapper.regionKeys[var6][var7] = var1.readInt(1687107415);
					}
				}

				CurvePoint.indexBuffer = new int[var5];
				MapFileIds.mapGroupIds = new int[var5];
				BitOps.tempBuffer = new int[var5];
				MapData.mapBytes = new byte[var5][];
				LandData.landBytes = new byte[var5][];
				var6 = 0;

				// group ids for every region within 6 chunks of the centre
				for (var7 = (var3 - 6) / 8; var7 <= (var3 + 6) / 8; ++var7) {
					for (var8 = (var4 - 6) / 8; var8 <= (6 + var4) / 8; ++var8) {
						if (var2 >= -455214408)
							throw new IllegalStateException();
						// The region id puts region x in the high byte. With x=400 and y=408 the
						// loop covers regions 49 to 50 by 50 to 51, and (50, 51) becomes 12851,
						// looked up as "m50_51" and "l50_51".
						var9 = (var7 << 8) + var8;
						CurvePoint.indexBuffer[var6] = var9;
						MapFileIds.mapGroupIds[var6] = GameArchives.mapArchive.getGroupId("m" + var7 + "_" + var8, (byte) -108);
						BitOps.tempBuffer[var6] = GameArchives.mapArchive.getGroupId("l" + var7 + "_" + var8, (byte) -111);
						++var6;
					}
				}

				TileHeights.updateScene(var3, var4, true, (short) -20427);
			} else {
				int var13;
				if (var1.readByte() == 1) {
					if (var2 >= -455214408)
						throw new IllegalStateException();
					var13 = 1;
				} else {
					var13 = 0;
				}

				var5 = var1.readUnsignedShortAlt((byte) -46);
				var6 = var1.readUnsignedShort(-781975485);
				var7 = var1.readUnsignedShort(1421064821);
				// The chunk table is read in bit mode: 4 planes of 13 by 13 slots. Each slot is a
				// 1-bit presence flag followed by a 26-bit packed chunk, or -1 when absent.
				var1.markBitPosition(2033271208);

				int var9;
				int var10;
				int var11;
				int var12;
				for (var8 = 0; var8 < 4; ++var8) {
					if (var2 >= -455214408)
						throw new IllegalStateException();
					for (var9 = 0; var9 < 13; ++var9) {
						if (var2 >= -455214408) {
							client.afterRegionLoad(var0, var1);
							return;
						}
						for (var10 = 0; var10 < 13; ++var10) {
							if (var2 >= -455214408)
								throw new IllegalStateException();
							var11 = var1.readBitsChecked(1, 14815408);
							if (1 == var11) {
								if (var2 >= -455214408)
									throw new IllegalStateException();
								client.instanceChunks[var8][var9][var10] = var1.readBitsChecked(26, -1926454446);
							} else {
								client.instanceChunks[var8][var9][var10] = -1;
							}
						}
					}
				}

				// Bit access must end before the byte-aligned key ints are read.
				BitPacketBuffer.alignToByte(var1, 1653139943);
				// The key count sizes every region array, so it must be at least the number of
				// distinct regions collected below.
				ExceptionWrapper.regionKeys = new int[var7][4];

				for (var9 = 0; var9 < var7; ++var9) {
					if (var2 >= -455214408) {
						client.afterRegionLoad(var0, var1);
						return;
					}
					for (var10 = 0; var10 < 4; ++var10) {
						if (var2 >= -455214408)
							throw new IllegalStateException();
						ExceptionWrapper.regionKeys[var9][var10] = var1.readInt(1687107415);
					}
				}

				CurvePoint.indexBuffer = new int[var7];
				MapFileIds.mapGroupIds = new int[var7];
				BitOps.tempBuffer = new int[var7];
				MapData.mapBytes = new byte[var7][];
				LandData.landBytes = new byte[var7][];
				var9 = 0;

				for (var10 = 0; var10 < 4; ++var10) {
					if (var2 >= -455214408)
						throw new IllegalStateException();
					for (var11 = 0; var11 < 13; ++var11) {
						if (var2 >= -455214408)
							throw new IllegalStateException();
						for (var12 = 0; var12 < 13; ++var12) {
							if (var2 >= -455214408)
								throw new IllegalStateException();
							int var14 = client.instanceChunks[var10][var11][var12];
							if (-1 != var14) {
								int var15 = Span.extractBits(var14, -2105783114);
								int var16 = WorldMapRegionRenderer.unpackChunk(var14, (short) 11992);
								// For example, extractBits giving 400 and unpackChunk giving 408
								// yield (50 << 8) + 51 = 12851. Region coordinates above 255 would
								// not survive the byte split when the name is built.
								int var17 = var16 / 8 + (var15 / 8 << 8);

								// skip regions that were already collected
								for (int var18 = 0; var18 < var9; ++var18) {
									if (var17 == CurvePoint.indexBuffer[var18]) {
										if (var2 >= -455214408) {
											client.afterRegionLoad(var0, var1);
											return;
										}
										var17 = -1;
										break;
									}
								}

								if (var17 != -1) {
									if (var2 >= -455214408)
										throw new IllegalStateException();
									CurvePoint.indexBuffer[var9] = var17;
									int var20 = var17 >> 8 & 255;
									int var19 = var17 & 255;
									MapFileIds.mapGroupIds[var9] = GameArchives.mapArchive.getGroupId("m" + var20 + "_" + var19, (byte) -100);
									BitOps.tempBuffer[var9] = GameArchives.mapArchive.getGroupId("l" + var20 + "_" + var19, (byte) -124);
									++var9;
								}
							}
						}
					}
				}

				// The scene flag is true unless the first byte read was 1; the normal branch
				// always passes true.
				TileHeights.updateScene(var5, var6, var13 == 0, (short) -11770);
			}

			client.afterRegionLoad(var0, var1);
		} catch (RuntimeException var21) {
			throw ExceptionWrapper.wrap(var21, "dz.jo(" + ')');
		}
	}

	public static void updateListeners(int var0, int var1) {
		try {
			if (!Listeners.active.isEmpty()) {
				if (var1 == -1191174189)
					throw new IllegalStateException();
				Iterator var2 = Listeners.active.iterator();
				while (var2.hasNext()) {
					Listener var3 = (Listener) var2.next();
					if (null != var3) {
						// currentValue is stored scaled, while appliedValue keeps the raw var0.
						var3.currentValue = -1471545367 * var0;
					}
				}

				// Every listener receives the new value, but only the first one applies it to its
				// target, and only when that target is ready and not paused.
				Listener var4 = (Listener) Listeners.active.get(0);
				if (null != var4 && null != var4.target) {
					if (var1 == -1191174189)
						return;
					if (var4.target.isReady(-2142649350)) {
						if (var1 == -1191174189)
							throw new IllegalStateException();
						if (!var4.paused) {
							if (var1 == -1191174189)
								throw new IllegalStateException();
							MidiSynthesizer.apply(var4.target, var0, -1508078496);
							var4.appliedValue = var0;
						}
					}
				}
			}
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrap(var5, "dz.ai(" + ')');
		}
	}
}
