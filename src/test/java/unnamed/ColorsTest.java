/*
 * Checks Colors.hslToRgb, with hue, saturation and lightness each from 0 to 1, on the three
 * primaries, a grey and a darkened yellow.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ColorsTest {

	@Test
	void hslGivesTheMatchingRgb() {
		assertEquals(0xff0000, Colors.hslToRgb(0f, 1f, 0.5f));
		assertEquals(0x00ff00, Colors.hslToRgb(1f / 3f, 1f, 0.5));
		assertEquals(0x0000ff, Colors.hslToRgb(2f / 3f, 1f, 0.5f));
		// No saturation is grey; lightness 0.25 of full saturation yellow is dark yellow.
		assertEquals(0x808080, Colors.hslToRgb(0.7f, 0f, 0.5f));
		// Hue 1/6 is yellow. Lightness 0.25 at full saturation gives half of 255 for red and
		// green, which rounds to 0x80, and leaves blue at 0.
		assertEquals(0x808000, Colors.hslToRgb(1f / 6f, 1f, 0.25f));
	}
}
