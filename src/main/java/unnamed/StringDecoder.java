/*
 * Turns buffer bytes back into Java strings, one char per byte. The PacketBuffer2 variant reads a
 * length prefix, hands the bytes to the array variant, then advances the cursor itself.
 */
package unnamed;

/**
 * Decodes the one-byte-per-char strings of the byte buffer: bytes 128-159 through the
 * Windows-1252 table of TextCharset, the rest as Latin-1. Also holds the pick centre's z.
 */
public class StringDecoder {

	/** z of the pick box centre, stored multiplied (read as pickCenterZ * 1911563409). */
	static int pickCenterZ;

	/**
	 * Returns the text of bytes[start, start + length). Zero bytes are dropped and bytes 128-159
	 * that Windows-1252 leaves undefined become '?'.
	 */
	public static String decode(byte[] bytes, int start, int length, int guard) {
		char[] chars = new char[length];
		int count = 0;
		for (int index = 0; index < length; ++index) {
			// Masking with 255 turns the signed byte into 0-255; for example, byte -128 becomes
			// 128, which looks up slot 0 of cp1252Chars.
			int value = bytes[start + index] & 255;
			if (value != 0) {
				if (value >= 128 && value < 160) {
					char mapped = TextCharset.cp1252Chars[value - 128];
					if (mapped == 0) {
						mapped = '?';
					}
					value = mapped;
				}
				// count falls behind index whenever a zero byte is skipped, so only the first
				// count chars form the result.
				chars[count++] = (char) value;
			}
		}
		return new String(chars, 0, count);
	}

	/**
	 * Reads a length-prefixed text from the cursor: a smart length (one byte below 128, else two),
	 * capped at maxLength, then that many bytes decoded as above. The cursor moves past the bytes
	 * read.
	 */
	public static String decode(PacketBuffer2 buffer, int maxLength, int guard) {
		int length = buffer.readSmartShort(222915595);
		if (length > maxLength) {
			length = maxLength;
		}
		// The array variant reads data directly, so the position has to be moved by hand. Only the
		// capped length is skipped, so bytes past maxLength are left for the next read.
		String text = decode(buffer.data, buffer.getPosition(), length, guard);
		buffer.setPosition(buffer.getPosition() + length);
		return text;
	}
}
