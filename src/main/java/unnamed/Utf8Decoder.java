package unnamed;

/**
 * Decodes UTF-8 bytes into a String for the byte buffer. Utf8Codec has the same decoder shape,
 * but its copies no longer decode correctly, so the buffer uses this one.
 */
public class Utf8Decoder {

	/**
	 * Decodes bytes[offset, offset + length). A malformed or overlong sequence, or one that runs
	 * past the end, gives U+FFFD; a zero byte gives U+FFFD too. Each pass consumes at least one byte
	 * and emits one char, so length chars is always enough room.
	 */
	public static String decode(byte[] bytes, int offset, int length, int guard) {
		char[] chars = new char[length];
		int count = 0;
		int pos = offset;
		int end = offset + length;
		while (pos < end) {
			int b = bytes[pos++] & 255;
			int c;
			if (b < 128) {
				c = b == 0 ? 65533 : b;
			} else if (b < 192) {
				c = 65533;
			} else if (b < 224) {
				if (pos < end && (bytes[pos] & 192) == 128) {
					c = (b & 31) << 6 | bytes[pos++] & 63;
					if (c < 128) {
						c = 65533;
					}
				} else {
					c = 65533;
				}
			} else if (b < 240) {
				if (pos + 1 < end && (bytes[pos] & 192) == 128 && (bytes[pos + 1] & 192) == 128) {
					c = (b & 15) << 12 | (bytes[pos++] & 63) << 6 | bytes[pos++] & 63;
					if (c < 2048) {
						c = 65533;
					}
				} else {
					c = 65533;
				}
			} else if (b < 248) {
				if (pos + 2 < end && (bytes[pos] & 192) == 128 && (bytes[pos + 1] & 192) == 128
						&& (bytes[pos + 2] & 192) == 128) {
					// Four-byte sequences are consumed whole; a char cannot hold them, so they
					// become U+FFFD.
					pos += 3;
				}
				c = 65533;
			} else {
				c = 65533;
			}
			chars[count++] = (char) c;
		}
		return new String(chars, 0, count);
	}
}
