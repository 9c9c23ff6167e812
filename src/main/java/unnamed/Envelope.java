/*
 * A piecewise-linear envelope. Each point pairs a time with a level, and a time is a fraction of
 * the output length in units of 1/65536. The stepping methods walk that curve one sample at a time
 * using 15-bit fixed-point arithmetic, and the reset methods rewind the cursor so a new pass
 * starts at the first point. The read methods fill the point arrays from a PacketBuffer2 through
 * loadPointTable or loadPoints.
 */
package unnamed;

public class Envelope {
	int startOffset;
	int segmentIndex;
	int[] levels;
	/**
	 * Sample index at which the current segment ends, so the next call must load a new segment.
	 */
	int segmentEnd;
	int step;
	/**
	 * Current level shifted left by 15 bits; step is added to it once per sample.
	 */
	int value;
	int[] times;
	int sampleIndex;
	int loopStart;
	int loopEnd;
	/**
	 * Matches the two default points set up by the constructor.
	 */
	int pointCount = 2;

	final void reset() {
		segmentEnd = 0;
		segmentIndex = 0;
		step = 0;
		value = 0;
		sampleIndex = 0;
	}

	/**
	 * Pass the same length on every call of one run. With the default points and length 100, the
	 * first call sets value to 0 and segmentEnd to (int)(65535/65536*100) = 99. It sets step to
	 * (65535<<15)/99 = 21691418 and returns 0.
	 */
	final int nextSample(int length) {
		if (sampleIndex >= segmentEnd) {
			value = (levels[segmentIndex++]) << 15;
			// Past the last point the index stays there. Every later call reloads the final level,
			// so the output holds at that level.
			if (segmentIndex >= pointCount) {
				segmentIndex = pointCount - 1;
			}
			segmentEnd = (int) (((double) (times[segmentIndex])
					/ 65536.0) * (double) length);
			// A segment of zero length keeps the previous step and avoids dividing by zero.
			if (segmentEnd > sampleIndex) {
				step = (((levels[segmentIndex]) << 15) - value)
						/ (segmentEnd - sampleIndex);
			}
		}
		value += step;
		sampleIndex++;
		// Returns the level from before this sample's increment.
		return (value - step) >> 15;
	}

	/**
	 * Same stepping as nextSample.
	 */
	final int nextValue(int length) {
		if (sampleIndex >= segmentEnd) {
			value = (levels[segmentIndex++]) << 15;
			if (segmentIndex >= pointCount) {
				segmentIndex = pointCount - 1;
			}
			segmentEnd = (int) (((double) (times[segmentIndex])
					/ 65536.0) * (double) length);
			if (segmentEnd > sampleIndex) {
				step = (((levels[segmentIndex]) << 15) - value)
						/ (segmentEnd - sampleIndex);
			}
		}
		value += step;
		sampleIndex++;
		return (value - step) >> 15;
	}

	final void readHeader(PacketBuffer2 is) {
		startOffset = PacketBuffer2.readUnsignedByteStatic(is, (byte) -77);
		loopStart = is.readInt(1687107415);
		loopEnd = is.readInt(1687107415);
		// The point table follows the header in the stream, so it is read last.
		loadPointTable(this, is);
	}

	/**
	 * Unlike reset, this leaves segmentIndex, segmentEnd and value as they are.
	 */
	final void rewind() {
		sampleIndex = 0;
		loopEnd = 0;
		loopEnd = 0;
		step = 0;
		sampleIndex = 0;
	}

	/**
	 * The default curve rises in a straight ramp from 0 to 65535 over the whole length.
	 */
	Envelope() {
		times = new int[2];
		levels = new int[2];
		times[0] = 0;
		times[1] = 65535;
		levels[0] = 0;
		levels[1] = 65535;
	}

	/**
	 * Same stepping as nextSample.
	 */
	final int stepSample(int i) {
		if (sampleIndex >= segmentEnd) {
			value = (levels[segmentIndex++]) << 15;
			if (segmentIndex >= pointCount) {
				segmentIndex = pointCount - 1;
			}
			segmentEnd = (int) (((double) (times[segmentIndex])
					/ 65536.0) * (double) i);
			if (segmentEnd > sampleIndex) {
				step = (((levels[segmentIndex]) << 15) - value)
						/ (segmentEnd - sampleIndex);
			}
		}
		value += step;
		sampleIndex++;
		return (value - step) >> 15;
	}

	final void resetState() {
		segmentEnd = 0;
		segmentIndex = 0;
		step = 0;
		value = 0;
		sampleIndex = 0;
	}

	/**
	 * Same stepping as nextSample.
	 */
	final int advanceSample(int i) {
		if (sampleIndex >= segmentEnd) {
			value = (levels[segmentIndex++]) << 15;
			if (segmentIndex >= pointCount) {
				segmentIndex = pointCount - 1;
			}
			segmentEnd = (int) (((double) (times[segmentIndex])
					/ 65536.0) * (double) i);
			if (segmentEnd > sampleIndex) {
				step = (((levels[segmentIndex]) << 15) - value)
						/ (segmentEnd - sampleIndex);
			}
		}
		value += step;
		sampleIndex++;
		return (value - step) >> 15;
	}

	final void readLevels(PacketBuffer2 is) {
		loopStart = PacketBuffer2.readUnsignedByteStatic(is, (byte) 73);
		times = new int[loopStart];
		levels = new int[segmentIndex];
		for (int i = 0; i < loopEnd; i++) {
			levels[i] = is.readIntSwappedB(-2036590165);
			times[i] = is.readIntSwapped(-664816595);
		}
	}

	final void clear() {
		segmentEnd = 0;
		segmentIndex = 0;
		step = 0;
		value = 0;
		sampleIndex = 0;
	}

	final void readEnvelope(PacketBuffer2 is) {
		// loadPointTable reads its own count and overwrites the pointCount read here.
		pointCount = PacketBuffer2.readUnsignedByteStatic(is, (byte) -59);
		loopStart = is.readUnsignedByteNeg(1687107415);
		step = is.readBytesHash(1687107415);
		loadPointTable(this, is);
	}

	final void readTimes(PacketBuffer2 is) {
		loopEnd = PacketBuffer2.readUnsignedByteStatic(is, (byte) 73);
		times = new int[loopStart];
		levels = new int[startOffset];
		for (int i = 0; i < loopEnd; i++) {
			times[i] = is.readShortB(-2036590165);
			times[i] = is.readIntSwappedB(-664816595);
		}
	}

	public static String nameOf(NamedEntry entry) {
		return entry.name;
	}

	/**
	 * @category read
	 */
	public static void readHeaderData(Envelope envelope, PacketBuffer2 is) {
		if (envelope == null) {
			envelope.readEnvelope(is);
		}
		envelope.startOffset = PacketBuffer2.readUnsignedByteStatic(is, (byte) -58);
		envelope.loopStart = is.readInt(1687107415);
		envelope.loopEnd = is.readInt(1687107415);
		loadPointTable(envelope, is);
	}

	/**
	 * @category read
	 */
	public static void loadPointTable(Envelope envelope, PacketBuffer2 is) {
		if (envelope == null) {
			envelope.readTimes(is);
			return;
		}
		// One count byte sizes both arrays. Each point is a time short followed by a level short,
		// and both are unsigned, so 65535<<15 still fits in an int. A count of zero leaves empty
		// arrays, and the first stepping call then throws on levels[0].
		envelope.pointCount = PacketBuffer2.readUnsignedByteStatic(is, (byte) 73);
		envelope.times = new int[envelope.pointCount];
		envelope.levels = new int[envelope.pointCount];
		for (int i = 0; i < envelope.pointCount; i++) {
			envelope.times[i] = is.readUnsignedShort(-2036590165);
			envelope.levels[i] = is.readUnsignedShort(-664816595);
		}
	}

	/**
	 * @category envelope
	 */
	public static void readHeaderOf(Envelope envelope, PacketBuffer2 is) {
		if (envelope == null) {
			envelope.readLevels(is);
			return;
		}
		envelope.startOffset = PacketBuffer2.readUnsignedByteStatic(is, (byte) -59);
		envelope.loopStart = is.readInt(1687107415);
		envelope.loopEnd = is.readInt(1687107415);
		loadPointTable(envelope, is);
	}

	/**
	 * @category envelope
	 */
	public static void loadPoints(Envelope envelope, PacketBuffer2 is) {
		if (envelope == null) {
			envelope.clear();
		}
		// Same layout as loadPointTable.
		envelope.pointCount = PacketBuffer2.readUnsignedByteStatic(is, (byte) 31);
		envelope.times = new int[envelope.pointCount];
		envelope.levels = new int[envelope.pointCount];
		for (int i = 0; i < envelope.pointCount; i++) {
			envelope.times[i] = is.readUnsignedShort(-369851919);
			envelope.levels[i] = is.readUnsignedShort(1668275675);
		}
	}

	/**
	 * @category state
	 */
	public static void resetOf(Envelope envelope) {
		if (envelope == null) {
			envelope.rewind();
			return;
		}
		// Zeroing segmentEnd makes the next stepping call start again at point 0.
		envelope.segmentEnd = 0;
		envelope.segmentIndex = 0;
		envelope.step = 0;
		envelope.value = 0;
		envelope.sampleIndex = 0;
	}

	/**
	 * @category envelope
	 */
	public static int nextSampleOf(Envelope envelope, int i) {
		// Entering a new segment: start at its level and derive the per-sample step
		if (envelope.sampleIndex >= envelope.segmentEnd) {
			envelope.value = (envelope.levels[envelope.segmentIndex++]) << 15;
			if (envelope.segmentIndex >= envelope.pointCount) {
				envelope.segmentIndex = envelope.pointCount - 1;
			}
			// Converts the next point's time fraction into an absolute sample index for this
			// length.
			envelope.segmentEnd = (int) (((double) (envelope.times[envelope.segmentIndex])
					/ 65536.0) * (double) i);
			if (envelope.segmentEnd > envelope.sampleIndex) {
				envelope.step = (((envelope.levels[envelope.segmentIndex]) << 15) - envelope.value)
						/ (envelope.segmentEnd - envelope.sampleIndex);
			}
		}
		envelope.value += envelope.step;
		envelope.sampleIndex++;
		// The static form of nextSample, working on the given envelope.
		return (envelope.value - envelope.step) >> 15;
	}
}
