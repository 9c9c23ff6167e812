/*
 * Definitions are decoded from a buffer first. postDecode then passes the stored RGB value to
 * Palette.rgbToHsl, which fills this object's hue, saturation and lightness fields. archive and
 * the 64-entry cache are statics shared by every definition.
 */
package unnamed;

/**
 * A colour definition of config group 4, cached by id: an RGB colour kept as hue, saturation and
 * lightness (each 0..255; read hue * 1, saturation * 823946833, lightness * -1375076023 as
 * Palette.rgbToHsl stores them).
 */
public class Color2 extends LinkedNode2 {
	static Archive2 archive;
	static DefinitionCache cache = new DefinitionCache(64);
	int rgb;
	int hue;
	int saturation;
	int lightness;

	Color2() {
	}

	/**
	 * Reads opcodes until a 0 terminator. Opcode 1 carries the RGB colour as a 24-bit value.
	 */
	static void decode(Color2 definition, PacketBuffer2 buffer, int id, int guard) {
		// Any opcode other than 0 and 1 reads no payload, so the very next byte is taken as the
		// following opcode.
		for (;;) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -64);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				definition.rgb = buffer.readMedium((byte) 61) & 0xffffff;
			}
		}
	}

	/**
	 * Turns the decoded colour into hue, saturation and lightness.
	 */
	void postDecode(int guard) {
		this.setRgb(this.rgb);
	}

	void setRgb(int rgb) {
		Palette.rgbToHsl(this, rgb);
	}
}
