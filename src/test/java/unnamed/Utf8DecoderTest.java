package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Utf8DecoderTest {

	@Test
	void decodesWhatUtf8CodecEncodes() {
		String text = "a\u00e9\u20ac z";
		byte[] bytes = new byte[2 + Utf8Codec.utf8Length(text)];
		int length = Utf8Codec.encodeUtf8(bytes, 2, text);
		assertEquals(text, Utf8Decoder.decode(bytes, 2, length, 1503354656));
	}

	@Test
	void turnsMalformedAndCutSequencesIntoReplacementChars() {
		// A lone continuation byte, an overlong two-byte 'A', then a three-byte lead cut short.
		byte[] bytes = {'x', (byte) 0x80, (byte) 0xc1, (byte) 0x81, (byte) 0xe2, (byte) 0x82};
		assertEquals("x\ufffd\ufffd\ufffd\ufffd", Utf8Decoder.decode(bytes, 0, bytes.length, 0));
	}
}
