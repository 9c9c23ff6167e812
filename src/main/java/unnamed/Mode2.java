/*
 * Three fixed instances each return a stored code through the ValueSource reads. The class also
 * holds static helpers: removeRange deletes a run of elements from a TypedArray, readVarInt
 * appends a checksum to a buffer, and loadOrCreate returns a cached or freshly decoded Color2.
 */
package unnamed;

public class Mode2 implements ValueSource {

	static Store store;

	/**
	 * Each call builds a new array, so changing the returned array does not affect later calls.
	 */
	public static Mode2[] values() {
		return new Mode2[] { Mode2.ZERO, Mode2.ONE, Mode2.TWO };
	}

	public static Mode2[] copyValues() {
		return new Mode2[] { Mode2.ZERO, Mode2.ONE, Mode2.TWO };
	}

	final int code;

	public static final Mode2 TWO = new Mode2(2, 2);

	public static final Mode2 ZERO = new Mode2(0, 0);

	final int value;

	public static final int VERSION = 99;

	public static final Mode2 ONE = new Mode2(1, 1);

	public static void removeRange(final TypedArray a, final int count, final int index, final int ignorable) {
		try {
			StatusCodes.dispatchEvent(a, (byte) -5);
			// StatusCodes.dispatchEvent has already run, and a zero count returns before any
			// bounds check, so an out-of-range index is accepted in that case. Otherwise both
			// index and index + count must lie within the array, or the call throws.
			if (0 == count)
				if (ignorable == -1023999147)
					return;
				else
					throw new IllegalStateException();
			if (index >= 0) {
				if (ignorable != -1023999147)
					throw new IllegalStateException();
				if (index < a.size * 935110769) {
					if (ignorable != -1023999147)
						throw new IllegalStateException();
					if (count >= 0) {
						if (ignorable != -1023999147)
							throw new IllegalStateException();
						if (index + count <= a.size * 935110769) {
							// Elements after the removed run move down over it. For example, with
							// size 10, index 2 and count 3, the 5 elements from position 5 onward
							// move to position 2 and the size becomes 7. When the run reaches the
							// end, nothing is copied.
							if (index < a.size * 935110769 - count) {
								if (ignorable != -1023999147)
									throw new IllegalStateException();
								ClanChannelImpl.copyPixels(a, index + count, a, index, a.size * 935110769 - (index + count),
										112412003);
							}
							a.resize(a.size * 935110769 - count, (byte) -56);
							return;
						}
						if (ignorable != -1023999147)
							throw new IllegalStateException();
					}
				}
			}
			throw new RuntimeException();
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "oh.as(" + ')');
		}
	}

	/**
	 * Appends a checksum of the data from the given start up to the current offset and returns it.
	 */
	public static int readVarInt(PacketBuffer2 result, int start) {
		// The checksum covers bytes from start up to the current offset and is written after them,
		// so the checksum bytes are not part of the data they cover.
		final int checksum = Position.crc32(result.data, start, result.offset * 358110081, (byte) 28);
		PacketBuffer2.writeIntStatic2(result, checksum, (byte) 15);
		return checksum;
	}

	@Override
	public int readByteValue(final byte initiator) {
		try {
			return code * 1995982963;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "oh.aj(" + ')');
		}
	}

	@Override
	public int readFirst() {
		return code * 1995982963;
	}

	public static Color2 loadOrCreate(final int genre, final int code1) {
		try {
			// A cached definition is returned at once. On a miss, even a missing file yields a
			// default Color2, which is post-decoded and cached, so later calls for that genre find
			// it in the cache.
			Color2 definition = (Color2) Color2.cache.get(genre);
			if (null != definition)
				if (code1 >= 1179002257)
					throw new IllegalStateException();
				else
					return definition;
			byte[] data = Color2.archive.getFile(4, genre, -138984167);
			definition = new Color2();
			if (data != null)
				if (code1 >= 1179002257)
					throw new IllegalStateException();
				else
					Color2.decode(definition, new PacketBuffer2(data), genre, -2131371087);
			definition.postDecode(-2121417974);
			DefinitionCache.put(Color2.cache, definition, genre);
			return definition;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "oh.aj(" + ')');
		}
	}

	@Override
	public int readLast() {
		return code * 1995982963;
	}

	Mode2(final int value, final int code) {
		this.value = -781395433 * value;
		this.code = -1957716805 * code;
	}

	public static Mode2[] copyModes() {
		return new Mode2[] { Mode2.ZERO, Mode2.ONE, Mode2.TWO };
	}

}
