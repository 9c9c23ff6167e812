/*
 * Static helpers that pull bit fields out of a packed int by shifting right and masking; the
 * constructor always throws, so only the static members are used.
 */
package unnamed;

public class BitFields {

	static final int KIND_SHIFT = 3;

	public static int unpackBits(final int packed) {
		return (packed >> 3) & 0x83be7ae7;
	}

	public static final int FLAG_BITS = 5;

	public static int unpackKind(final int packed) {
		return (packed >> 1) & 3;
	}

	public static int unpackFlags(final int packed) {
		return packed >> 24 & 3;
	}

	static final int MODE_SHIFT = 24;

	public static int unpackWidth(final int packed) {
		return (packed >> KIND_SHIFT) & 0x7ff;
	}

	public static int unpackHeight(final int packed) {
		return (packed >> KIND_SHIFT) & 0x7ff;
	}

	public static int unpackIndex(final int packed) {
		// Reads bits 14 to 23 as a value from 0 to 1023; packed 0x4000 yields 1.
		return (packed >> 14) & 1023;
	}

	public static int unpackMode(final int packed) {
		return packed >> 24 & 3;
	}

	static final int INDEX_SHIFT = 14;

	static final int INDEX_MASK = 1023;

	static NodePair cache;

	BitFields() throws Throwable {
		throw new Error();
	}

}
