/*
 * Holds a curve of CurvePoints decoded from a PacketBuffer2 and turns it into a flat float table
 * with one entry per integer index from firstIndex to lastIndex. A decode method fills shape,
 * mode, reversed and the linked points. One of the rebuild methods then fills samples, startValue
 * and endValue through SampleComputer.computeSample and sets points to null, after which getSample
 * and sampleAt read the table. The point searches (searchPoint, updateCursor and the find methods)
 * use points and cache the last hit in cursor, so they work only before a rebuild. The file also
 * carries unrelated static helpers for value clamping, frame counters, script arguments and the
 * audio archive.
 */
package unnamed;

public class SoundEnvelope {

	/**
	 * Starts true and is set to true again whenever a search moves the cursor to a different
	 * point.
	 */
	boolean dirty = true;

	/**
	 * Linked in order through nextPoint while decoding and searched by their count values; set to
	 * null once the samples are built.
	 */
	CurvePoint[] points;

	/**
	 * samples[i] holds the value at index firstIndex + i, so its length is lastIndex - firstIndex
	 * + 1.
	 */
	float[] samples;

	InterpolationType shape;

	InterpolationType mode;

	float slope;

	static final int TABLE_SIZE = 37;

	/**
	 * Value returned for any index below firstIndex; computed at firstIndex - 1.
	 */
	float startValue;

	/**
	 * Value returned for any index above lastIndex; computed at lastIndex + 1.
	 */
	float endValue;

	/**
	 * Example with firstIndex 10 and lastIndex 14: index 12 reads samples[2], index 9 gives
	 * startValue and index 15 gives endValue. A flag of 14 throws on either out-of-range branch.
	 */
	public float getSample(int index, byte flag) {
		try {
			if (index < getFirstIndex(-1215214583)) {
				if (flag == 14) {
					throw new IllegalStateException();
				}
				return this.startValue;
			}
			if (index > getLastIndex(1832132356)) {
				if (flag == 14) {
					throw new IllegalStateException();
				}
				return this.endValue;
			}
			return this.samples[index - getFirstIndex(-22956421)];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.an(").append(')').toString());
		}
	}

	/**
	 * Reads, in order: an unsigned-short point count, a level id, a shape byte, a mode id, a
	 * reversed byte, and then count points. An unknown mode id falls back to
	 * InterpolationType.DEFAULT. Any non-zero reversed byte means true. The flag must be 14, or
	 * the fallback, the reversed branch and the linking step throw. Returns the count it read.
	 */
	int decodePoints(PacketBuffer2 buffer, int flags, byte flag) {
		try {
			int count = buffer.readUnsignedShort(-1872360278);
			int levelId = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -24);
			Level level = (Level) CacheLookup.forId(Level.all(), levelId, (byte) 1);
			if (level == null) {
				level = Level.LEVEL_8;
			}
			this.shape = SortItemComparator.resolveInterpolationType(PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 49), 1819732120);
			int modeId = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 52);
			InterpolationType interpolation = (InterpolationType) CacheLookup.forId(InterpolationType.values(), modeId, (byte) 1);
			if (interpolation == null) {
				if (flag != 14) {
					throw new IllegalStateException();
				}
				interpolation = InterpolationType.DEFAULT;
			}
			this.mode = interpolation;
			boolean isReversed;
			if (PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -23) != 0) {
				if (flag != 14) {
					throw new IllegalStateException();
				}
				isReversed = true;
			} else {
				isReversed = false;
			}
			this.reversed = isReversed;
			this.points = new CurvePoint[count];
			CurvePoint previous = null;
			// Each point is parsed in place and then becomes the successor of the one before it,
			// so the last point gets no successor here and the searches treat it as the open end.
			for (int index = 0; index < count; index++) {
				CurvePoint current = new CurvePoint();
				CurvePoint.parseInto(current, buffer, flags, -944452921);
				this.points[index] = current;
				if (previous != null) {
					if (flag != 14) {
						throw new IllegalStateException();
					}
					previous.nextPoint = current;
				}
				previous = current;
			}
			return count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.ap(").append(')').toString());
		}
	}

	/**
	 * Requires at least one decoded point, because points[0] is read first. Example: firstIndex 10
	 * and lastIndex 14 give a span of 4, an array of five samples and writes to samples[0] through
	 * samples[4]. Once it finishes, getPointCount returns 0 and any point search indexes a null
	 * array, so searches must run before this. computeSamples, refreshSamples, updateSamples and
	 * resetSamples do the same work.
	 */
	void rebuildSamples(int flags) {
		try {
			this.firstIndex = this.points[0].count * -1553858093;
			this.lastIndex = this.points[getPointCount(this, 1350602946) - 1].count * 779319815;
			this.samples = new float[getSpan((byte) 4) + 1];
			for (int index = getFirstIndex(549216447); index <= getLastIndex(2039043206); index++) {
				this.samples[index - getFirstIndex(-1023110027)] = SampleComputer.computeSample(this, index, (byte) -118);
			}
			this.points = null;
			this.startValue = SampleComputer.computeSample(this, getFirstIndex(357846888) - 1, (byte) -4);
			this.endValue = SampleComputer.computeSample(this, getLastIndex(2010073835) + 1, (byte) -62);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.aj(").append(')').toString());
		}
	}

	/**
	 * Gives null when searchPoint returns -1 or an index past the end of the array; findPointAt,
	 * findPointByTime and findPointAtTime are identical.
	 */
	CurvePoint findPoint(float f) {
		int index = searchPoint(f, (byte) -60);
		if (index >= 0 && index < this.points.length) {
			return this.points[index];
		}
		return null;
	}

	SoundEnvelope() {
		this.cursor = 0;
	}

	int getLastIndex(int flags) {
		try {
			return this.lastIndex * 268829253;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.al(").append(')').toString());
		}
	}

	public static CurvePoint lookupPoint(SoundEnvelope soundenvelope, float f, byte flag) {
		if (soundenvelope == null) {
			soundenvelope.findPointChecked(f, flag);
		}
		try {
			int index = soundenvelope.searchPoint(f, (byte) -40);
			if (index >= 0) {
				if (flag <= 8) {
					throw new IllegalStateException();
				}
				if (index < soundenvelope.points.length) {
					if (flag <= 8) {
						throw new IllegalStateException();
					}
					return soundenvelope.points[index];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.am(").append(')').toString());
		}
	}

	/**
	 * Number of index steps between the first and last index; the sample table is one longer than
	 * this.
	 */
	int getSpan(byte flag) {
		try {
			return getLastIndex(1855566337) - getFirstIndex(-1790943554);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.ac(").append(')').toString());
		}
	}

	/**
	 * Clears the frame counter only when the slot's state reads 1; other states leave the counter
	 * as it is.
	 */
	public static void resetFrameCounter(SlotInfo slotinfo) {
		if (1 == slotinfo.state * 223941863) {
			slotinfo.frameCounter = 0;
		}
	}

	// Returns the index of the point covering f, reusing the cached cursor when possible
	// and falling back to a binary search; -1 when f lies outside the envelope.
	int searchPoint(float f, byte flag) {
		try {
			// Fast path: if f lies between the cursor point's count and its successor's count (or
			// the cursor point has no successor), the cached cursor is returned without searching.
			// Every branch here needs a negative flag and throws otherwise.
			if (this.cursor * 607543817 >= 0) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				if (this.points[this.cursor * 607543817].count * -1203899933 <= f) {
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					if (null == this.points[this.cursor * 607543817].nextPoint) {
						return this.cursor * 607543817;
					}
					if (this.points[this.cursor * 607543817].nextPoint.count * -1203899933 > f) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						return this.cursor * 607543817;
					}
				}
			}
			// An f outside firstIndex to lastIndex skips the search and returns -1.
			if (!(f < getFirstIndex(527513971))) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				if (!(f > getLastIndex(1956469748))) {
					int pointCount = getPointCount(this, 1350602946);
					int found = this.cursor * 607543817;
					// Binary search for the point p where p.count <= f < next.count. Example with
					// counts 0,10,20,30 and f = 15: mid is 1, 15 is not below 10 and not equal to
					// it, 15 < 20, so found is 1. An f exactly equal to a point's count selects
					// that point.
					search: {
						if (pointCount > 0) {
							int low = 0;
							int high = pointCount - 1;
							do {
								int mid = low + high >> 1;
								if (f < this.points[mid].count * -1203899933) {
									if (flag >= 0) {
										throw new IllegalStateException();
									}
									if (f > this.points[mid - 1].count * -1203899933) {
										if (flag >= 0) {
											throw new IllegalStateException();
										}
										found = mid - 1;
										break search;
									}
									high = mid - 1;
								} else {
									if (!(f > this.points[mid].count * -1203899933)) {
										found = mid;
										break search;
									}
									if (flag >= 0) {
										throw new IllegalStateException();
									}
									if (f < this.points[1 + mid].count * -1203899933) {
										if (flag >= 0) {
											throw new IllegalStateException();
										}
										found = mid;
										break search;
									}
									low = 1 + mid;
								}
							} while (low <= high);
							if (flag >= 0) {
								throw new IllegalStateException();
							}
						}
					}
					// If the loop ends without a match, found still holds the old cursor and
					// nothing changes. Otherwise the cursor moves and dirty is set so later users
					// know the segment changed.
					if (this.cursor * 607543817 != found) {
						if (flag >= 0) {
							throw new IllegalStateException();
						}
						this.cursor = found * 954059833;
						this.dirty = true;
					}
					return this.cursor * 607543817;
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.aa(").append(')').toString());
		}
	}

	int getFirstIndex(int flags) {
		try {
			return this.firstIndex * 574502321;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.ai(").append(')').toString());
		}
	}

	/**
	 * Code -2 returns a fixed marker value. Code -1 clamps value to 0..127 and inverts it: 200
	 * gives 0 and -5 gives 127. Any other code scales value by its low 7 bits over 128, clamps the
	 * result to 2..126 and adds back the code's bits from 7 up: code 320 and value 100 give
	 * 100*64/128 = 50, plus 256, which is 306.
	 */
	static int clampValue(int code, int value, int flag) {
		try {
			if (code == -2) {
				if (flag != 208393953) {
					throw new IllegalStateException();
				}
				return 12345678;
			}
			if (code == -1) {
				if (value < 0) {
					if (flag != 208393953) {
						throw new IllegalStateException();
					}
					value = 0;
				} else if (value > 127) {
					if (flag != 208393953) {
						throw new IllegalStateException();
					}
					value = 127;
				}
				return 127 - value;
			}
			int scaled = value * (code & 0x7f) / 128;
			if (scaled < 2) {
				if (flag != 208393953) {
					throw new IllegalStateException();
				}
				scaled = 2;
			} else if (scaled > 126) {
				if (flag != 208393953) {
					throw new IllegalStateException();
				}
				scaled = 126;
			}
			return scaled + (code & 0xff80);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.aj(").append(')').toString());
		}
	}

	/**
	 * Same layout and linking as decodePoints, but without the flag guard.
	 */
	int decodeEnvelope(PacketBuffer2 buffer, int flags) {
		int count = buffer.readUnsignedShort(1448569573);
		int levelId = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -22);
		Level level = (Level) CacheLookup.forId(Level.all(), levelId, (byte) 1);
		if (level == null) {
			level = Level.LEVEL_8;
		}
		this.shape = SortItemComparator.resolveInterpolationType(PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -91), 399906053);
		int modeId = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 30);
		InterpolationType interpolation = (InterpolationType) CacheLookup.forId(InterpolationType.values(), modeId, (byte) 1);
		if (interpolation == null) {
			interpolation = InterpolationType.DEFAULT;
		}
		this.mode = interpolation;
		this.reversed = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 2) != 0;
		this.points = new CurvePoint[count];
		CurvePoint previous = null;
		for (int index = 0; index < count; index++) {
			CurvePoint current = new CurvePoint();
			CurvePoint.parseInto(current, buffer, flags, 844918);
			this.points[index] = current;
			if (previous != null) {
				previous.nextPoint = current;
			}
			previous = current;
		}
		return count;
	}

	void computeSamples() {
		this.firstIndex = this.points[0].count * -1553858093;
		this.lastIndex = this.points[getPointCount(this, 1350602946) - 1].count * 779319815;
		this.samples = new float[getSpan((byte) 30) + 1];
		for (int index = getFirstIndex(-345065065); index <= getLastIndex(2111737448); index++) {
			this.samples[index - getFirstIndex(382377652)] = SampleComputer.computeSample(this, index, (byte) -12);
		}
		this.points = null;
		this.startValue = SampleComputer.computeSample(this, getFirstIndex(-883315354) - 1, (byte) -4);
		this.endValue = SampleComputer.computeSample(this, getLastIndex(1972513543) + 1, (byte) -33);
	}

	public static void setArguments(ScriptEventImpl scripteventimpl, Object[] args) {
		if (scripteventimpl == null) {
			scripteventimpl.getArguments();
		}
		scripteventimpl.arguments = args;
	}

	/**
	 * Returns 0 when points is null, which is the state after any rebuild; the flags argument must
	 * be 1350602946 on that branch, and every internal call passes it.
	 */
	public static int getPointCount(SoundEnvelope soundenvelope, int flags) {
		if (soundenvelope == null) {
			soundenvelope.getLastIndexFor(flags);
		}
		try {
			if (soundenvelope.points == null) {
				if (flags != 1350602946) {
					throw new IllegalStateException();
				}
				return 0;
			}
			return soundenvelope.points.length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.ah(").append(')').toString());
		}
	}

	void refreshSamples() {
		this.firstIndex = this.points[0].count * -1553858093;
		this.lastIndex = this.points[getPointCount(this, 1350602946) - 1].count * 779319815;
		this.samples = new float[getSpan((byte) -99) + 1];
		for (int index = getFirstIndex(965711164); index <= getLastIndex(2102157412); index++) {
			this.samples[index - getFirstIndex(-2094545427)] = SampleComputer.computeSample(this, index, (byte) -95);
		}
		this.points = null;
		this.startValue = SampleComputer.computeSample(this, getFirstIndex(-63053664) - 1, (byte) -19);
		this.endValue = SampleComputer.computeSample(this, getLastIndex(1750734754) + 1, (byte) -48);
	}

	CurvePoint findPointAt(float f) {
		int index = searchPoint(f, (byte) -100);
		if (index >= 0 && index < this.points.length) {
			return this.points[index];
		}
		return null;
	}

	void updateSamples() {
		this.firstIndex = this.points[0].count * -1553858093;
		this.lastIndex = this.points[getPointCount(this, 1350602946) - 1].count * 779319815;
		this.samples = new float[getSpan((byte) 7) + 1];
		for (int index = getFirstIndex(1144416604); index <= getLastIndex(1917918946); index++) {
			this.samples[index - getFirstIndex(259916934)] = SampleComputer.computeSample(this, index, (byte) -20);
		}
		this.points = null;
		this.startValue = SampleComputer.computeSample(this, getFirstIndex(-2121529005) - 1, (byte) -44);
		this.endValue = SampleComputer.computeSample(this, getLastIndex(1945433619) + 1, (byte) -88);
	}

	/**
	 * Same lookup as getSample without the flag guard.
	 */
	public float sampleAt(int index) {
		if (index < getFirstIndex(324368884)) {
			return this.startValue;
		}
		if (index > getLastIndex(1793936970)) {
			return this.endValue;
		}
		return this.samples[index - getFirstIndex(-2083754099)];
	}

	int getFirstIndexRaw() {
		return this.firstIndex * 574502321;
	}

	int getLastIndexRaw() {
		return this.lastIndex * -957108087;
	}

	CurvePoint findPointByTime(float f) {
		int index = searchPoint(f, (byte) -95);
		if (index >= 0 && index < this.points.length) {
			return this.points[index];
		}
		return null;
	}

	int spanWidth() {
		return getLastIndex(1919242411) - getFirstIndex(-91963979);
	}

	CurvePoint findPointAtTime(float f) {
		int index = searchPoint(f, (byte) -32);
		if (index >= 0 && index < this.points.length) {
			return this.points[index];
		}
		return null;
	}

	void resetSamples() {
		this.firstIndex = this.points[0].count * -1553858093;
		this.lastIndex = this.points[getPointCount(this, 1350602946) - 1].count * 779319815;
		this.samples = new float[getSpan((byte) -3) + 1];
		for (int index = getFirstIndex(-1840513946); index <= getLastIndex(2022068429); index++) {
			this.samples[index - getFirstIndex(1248810602)] = SampleComputer.computeSample(this, index, (byte) -89);
		}
		this.points = null;
		this.startValue = SampleComputer.computeSample(this, getFirstIndex(-1600232823) - 1, (byte) -111);
		this.endValue = SampleComputer.computeSample(this, getLastIndex(1889268980) + 1, (byte) -103);
	}

	/**
	 * Stores the archive in the shared AudioHolder.archive field, replacing any earlier value.
	 */
	public static void setAudioArchive(Archive2 archive, int flags) {
		try {
			AudioHolder.archive = archive;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.ap(").append(')').toString());
		}
	}

	/**
	 * Same cursor fast path and binary search as searchPoint, without the flag guard; returns -1
	 * when f falls outside firstIndex to lastIndex.
	 */
	int updateCursor(float f) {
		if (this.cursor * 607543817 >= 0 && this.points[this.cursor * 607543817].count * -1203899933 <= f && (null == this.points[this.cursor * 607543817].nextPoint || this.points[this.cursor * 607543817].nextPoint.count * -1203899933 > f)) {
			return this.cursor * 607543817;
		}
		if (!(f < getFirstIndex(1603208339)) && !(f > getLastIndex(1973829860))) {
			int pointCount = getPointCount(this, 1350602946);
			int found = this.cursor * 607543817;
			if (pointCount > 0) {
				int low = 0;
				int high = pointCount - 1;
				do {
					int mid = low + high >> 1;
					if (f < this.points[mid].count * -1203899933) {
						if (f > this.points[mid - 1].count * -1203899933) {
							found = mid - 1;
							break;
						}
						high = mid - 1;
					} else {
						if (!(f > this.points[mid].count * -1203899933)) {
							found = mid;
							break;
						}
						if (f < this.points[1 + mid].count * -1203899933) {
							found = mid;
							break;
						}
						low = 1 + mid;
					}
				} while (low <= high);
			}
			if (this.cursor * 607543817 != found) {
				this.cursor = found * 954059833;
				this.dirty = true;
			}
			return this.cursor * 607543817;
		}
		return -1;
	}

	/**
	 * When the search finds an index, the flag must be above 8 or this throws; a -1 result returns
	 * null whatever the flag.
	 */
	CurvePoint findPointChecked(float f, byte flag) {
		try {
			int index = searchPoint(f, (byte) -40);
			if (index >= 0) {
				if (flag <= 8) {
					throw new IllegalStateException();
				}
				if (index < this.points.length) {
					if (flag <= 8) {
						throw new IllegalStateException();
					}
					return this.points[index];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.am(").append(')').toString());
		}
	}

	int getLastIndexFor(int flags) {
		try {
			return this.lastIndex * 574502321;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.ai(").append(')').toString());
		}
	}

	/**
	 * Fields from here on are declared but none of the methods shown read or write them, except
	 * reversed, lastIndex, cursor and firstIndex.
	 */
	boolean looped;

	boolean released;

	float peak;

	float sustain;

	float decay;

	boolean reversed;

	float startTime;

	float releaseTime;

	float level;

	float pan;

	float volume;

	int lastIndex;

	float phase;

	int cursor;

	int firstIndex;
}
