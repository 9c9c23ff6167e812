/*
 * Checks that StringUtil.hash is a base-31 hash over the one-byte form of each char, which matches
 * String.hashCode for Latin-1 text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	@Test
	void hashesTheOneByteFormOfEachCharTimes31() {
		// For Latin-1 text the one-byte form is the char itself, so the hash is String.hashCode.
		assertEquals("m50_51".hashCode(), StringUtil.hash("m50_51", (byte) -114));
		// The euro sign counts as its Windows-1252 byte 128, not as U+20AC.
		assertEquals('a' * 31 + 128, StringUtil.hash("a\u20ac", (byte) -114));
	}
}
