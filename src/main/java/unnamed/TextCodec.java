/*
 * Two unrelated static helpers: decoding a base-37 name and clearing an archive's cached group
 * bytes.
 */
package unnamed;

/**
 * Decodes names sent as base-37 longs (each digit is '_', 'a'..'z' or '0'..'9', least
 * significant digit last), and releases the packed groups of an archive.
 */
public class TextCodec {
	/**
	 * Index 0 is '_', so a zero digit decodes to an underscore rather than being dropped.
	 */
	static final char[] BASE37 = {'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
			'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

	/**
	 * Gives null for 0 or a negative value. For example 2 * 37 + 3 ("bc") gives "bc".
	 */
	static String decodeName(long value) {
		if (value <= 0L) {
			return null;
		}

		StringBuilder name = new StringBuilder(12);
		while (value != 0L) {
			// Digits come out least significant first, which is why the result is reversed; for
			// example, 37 yields '_' then 'a', giving "a_".
			name.append(BASE37[(int) (value % 37L)]);
			value /= 37L;
		}

		return name.reverse().toString();
	}

	/**
	 * Drops the packed group bytes the archive holds, so the groups are fetched again when next
	 * needed.
	 */
	static void unloadArchive(Archive2 archive, int guard) {
		// An archive without block data is left untouched; only the slots are cleared, and the
		// array itself stays.
		if (archive.blockData != null) {
			for (int group = 0; group < archive.blockData.length; ++group) {
				archive.blockData[group] = null;
			}
		}
	}
}
