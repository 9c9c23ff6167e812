/*
 * Wraps one coded sample's bytes. loadById fetches them from an archive, and the constructor hands
 * them to SoundDecoder.readSetup, so the setup is parsed as soon as a sample loads. toFloat is a
 * separate static helper for codebook values.
 */
package unnamed;

/**
 * One coded sound sample, loaded from an archive. Also holds the codebook float unpack of the
 * codec. A sample starts with its setup (SoundDecoder.readSetup); the audio packets after it are
 * kept as bytes, since no code here decodes them.
 */
public class RawSection {

	/** The coded sample. */
	final byte[] data;

	RawSection(byte[] data) {
		this.data = data;
		SoundDecoder.readSetup(data);
	}

	// The sample in file file of group group of archive; null when there is no such file.
	static RawSection loadById(Archive2 archive, int group, int file) {
		byte[] data = archive.getFile(group, file, -138984167);
		return data == null ? null : new RawSection(data);
	}

	/**
	 * Unpacks a codebook float: bits 0-20 are the mantissa, bits 21-30 the exponent (biased by
	 * 788, the mantissa's 21 bits included) and bit 31 the sign.
	 */
	static float toFloat(int packed) {
		int mantissa = packed & 0x1fffff;
		int sign = packed & 0x80000000;
		// The mask leaves out bit 31, so the shift cannot drag the sign into the exponent.
		int exponent = (packed & 0x7fe00000) >> 21;
		if (sign != 0) {
			mantissa = -mantissa;
		}
		// Example: exponent 788 with mantissa 1 gives 1 * 2^0 = 1.0, and setting the sign bit
		// gives -1.0.
		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}

}
