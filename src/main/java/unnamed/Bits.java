package unnamed;

/**
 * Bit-count helper of the Vorbis decoder.
 */
public class Bits {

	/**
	 * Returns the number of bits needed to write value: the position of its highest set bit, so 0
	 * gives 0, 1 gives 1 and 8 gives 4. A negative value gives 32.
	 */
	static int bitsFor(int value, byte guard) {
		int bits = 0;
		for (; value != 0; value >>>= 1) {
			++bits;
		}
		return bits;
	}
}
