/*
 * Writes each char as one byte in place, falling back to a linear search of the 32 TextCharset
 * slots for chars outside Latin-1.
 */
package unnamed;

/**
 * Encodes text into the one-byte-per-char form of the byte buffer's C-strings: Latin-1 chars as
 * themselves, the Windows-1252 chars of TextCharset as bytes 128-159, anything else as '?'.
 */
public class StringEncoder {

	/**
	 * Writes the chars of text[start, end) to dst from pos and returns the number of bytes
	 * written, one per char.
	 */
	public static int encode(String text, int start, int end, byte[] dst, int pos, short guard) {
		int count = end - start;
		for (int index = 0; index < count; ++index) {
			char c = text.charAt(start + index);
			// Chars 0 and 128-159 fail this test and fall through to the table search.
			if (c > 0 && c < 128 || c >= 160 && c <= 255) {
				dst[pos + index] = (byte) c;
			} else {
				// 63 is '?', which stays when no slot matches; for example, a char found at slot 5
				// is written as 133.
				byte value = 63;
				char[] table = TextCharset.cp1252Chars;
				for (int slot = 0; slot < table.length; ++slot) {
					// NUL never matches the table's empty (zero) slots; it stays '?'.
					if (c != 0 && table[slot] == c) {
						value = (byte) (128 + slot);
						break;
					}
				}
				dst[pos + index] = value;
			}
		}
		return count;
	}
}
