/*
 * Round-trips text through Utf8Codec. encodeUtf8 writes from an offset and returns a byte count
 * that must equal utf8Length. decodeUtf8 reads a range back and puts U+FFFD in place of malformed
 * input.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Utf8CodecTest {

	@Test
	void encodesEachCharInTheByteCountThatUtf8LengthGives() {
		String text = "a\u00e9\u20ac";
		// 'a' takes one byte, é two and € three. The six bytes fill indices 1 to 6, so the zero at
		// each end shows nothing was written outside that range.
		byte[] bytes = new byte[8];
		int written = Utf8Codec.encodeUtf8(bytes, 1, text);
		assertEquals(Utf8Codec.utf8Length(text), written);
		assertArrayEquals(new byte[] {0, 'a', (byte) 0xc3, (byte) 0xa9, (byte) 0xe2, (byte) 0x82, (byte) 0xac, 0}, bytes);
	}

	@Test
	void decodesWhatItEncodesAndTurnsMalformedSequencesIntoReplacementChars() {
		String text = "a\u00e9\u20ac z";
		byte[] bytes = new byte[2 + Utf8Codec.utf8Length(text)];
		int length = Utf8Codec.encodeUtf8(bytes, 2, text);
		assertEquals(text, Utf8Codec.decodeUtf8(bytes, 2, length));
		// A lone continuation byte, an overlong two-byte 'A', then a three-byte lead cut short.
		byte[] bad = {'x', (byte) 0x80, (byte) 0xc1, (byte) 0x81, (byte) 0xe2, (byte) 0x82};
		// The three faults give four replacement chars, so one of them is replaced in two pieces.
		assertEquals("x\ufffd\ufffd\ufffd\ufffd", Utf8Codec.decodeUtf8(bad, 0, bad.length));
	}
}
