/*
 * Checks that StringEncoder.encode writes one byte per char for a range of a String, into an array
 * at an offset, and returns the count written.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringEncoderTest {

	@Test
	void writesLatin1AsItselfWindows1252CharsAsTheirCodeAndTheRestAsQuestionMarks() {
		byte[] bytes = new byte[7];
		// Only "a\u00e9\u20ac\u2122\u4e00" (chars 1 to 5) is written, from position 1.
		int written = StringEncoder.encode("xa\u00e9\u20ac\u2122\u4e00y", 1, 6, bytes, 1, (short) 7090);
		assertEquals(5, written);
		// Bytes 0 and 6 stay 0 because they lie outside the range. 'a' and é pass through as
		// themselves, € and ™ become 0x80 and 0x99, and U+4E00 becomes '?'.
		assertArrayEquals(new byte[] {0, 'a', (byte) 0xe9, (byte) 0x80, (byte) 0x99, '?', 0}, bytes);
	}
}
