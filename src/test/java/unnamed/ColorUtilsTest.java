/*
 * Checks ColorUtils.blend, which moves each channel of the first colour toward the second by a
 * step out of 64.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorUtilsTest {

	@Test
	void blendMovesEachChannelInSixtyFourSteps() {
		assertEquals(0x102030, ColorUtils.blend(0x102030, 0xffffff, 0, (byte) 110));
		// Half way from black to 0x80ff40 halves every channel.
		assertEquals(0x407f20, ColorUtils.blend(0x000000, 0x80ff40, 32, (byte) 110));
	}
}
