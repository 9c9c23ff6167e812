/*
 * A single channel-wise integer blend.
 */
package unnamed;

/** Colour helpers. */
public class ColorUtils {
	/**
	 * Mixes two 0xRRGGBB colours channel by channel: step 0 gives from, and each of the 64 steps
	 * moves 1/64 of the way to to.
	 */
	static int blend(int from, int to, int step, byte guard) {
		int rest = 64 - step;
		// Example: blending 0x000000 to 0xff0000 at step 32 gives red (0 * 32 + 255 * 32) >> 6 =
		// 127, so 0x7f0000. Steps outside 0..64 are not clamped.
		int red = ((from >> 16 & 0xff) * rest + (to >> 16 & 0xff) * step) >> 6;
		int green = ((from >> 8 & 0xff) * rest + (to >> 8 & 0xff) * step) >> 6;
		int blue = ((from & 0xff) * rest + (to & 0xff) * step) >> 6;
		return red << 16 | green << 8 | blue;
	}
}
