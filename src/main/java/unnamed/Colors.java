/*
 * Standard HSL to RGB conversion. hslToRgb derives the upper bound q and lower bound p from
 * lightness and saturation. It then reads each channel from hueToChannel at the hue shifted by
 * plus a third, zero and minus a third. toByte scales each result and clamps it to 0..255, and the
 * double overload narrows lightness to float first.
 */
package unnamed;

/** Colour conversions for the splat palettes. */
public class Colors {

	/**
	 * Converts hue, saturation and lightness (each 0..1) to a 0xRRGGBB int. For example, hue 0,
	 * saturation 1 and lightness 0.5 give pure red, 0xff0000.
	 */
	public static int hslToRgb(float hue, float saturation, float lightness) {
		float q = lightness < 0.5f ? lightness * (1f + saturation) : lightness + saturation - lightness * saturation;
		float p = 2f * lightness - q;
		int r = toByte(hueToChannel(p, q, hue + 1f / 3f));
		int g = toByte(hueToChannel(p, q, hue));
		int b = toByte(hueToChannel(p, q, hue - 1f / 3f));
		return r << 16 | g << 8 | b;
	}

	public static int hslToRgb(float hue, float saturation, double lightness) {
		return hslToRgb(hue, saturation, (float) lightness);
	}

	// One channel of the conversion; t is the hue shifted for that channel, wrapped into 0..1.
	static float hueToChannel(float p, float q, float t) {
		if (t < 0f)
			t += 1f;
		if (t > 1f)
			t -= 1f;
		// Only one wrap is applied, so t must start within -1..2. The shifts in hslToRgb keep a
		// 0..1 hue inside that range.
		if (t < 1f / 6f)
			return p + (q - p) * 6f * t;
		if (t < 0.5f)
			return q;
		if (t < 2f / 3f)
			return p + (q - p) * (2f / 3f - t) * 6f;
		return p;
	}

	static int toByte(float channel) {
		// Example: 0.5 maps to round(127.5) = 128.
		int value = Math.round(channel * 255f);
		return value < 0 ? 0 : value > 255 ? 255 : value;
	}

}
