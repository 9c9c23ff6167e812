/*
 * Static helpers that read single bits or shifted bit fields out of an int, with no state of their
 * own. Several methods compute the same expression under different names: isBitSet and testBit,
 * isLowBitSet and hasLowBit, getTopSixBits and getMidSixBits, and the bit-20 and bit-21 checks.
 */
package unnamed;

public class BitOps {

    public static final int BUFFER_SIZE = 16384;

    static int[] tempBuffer;

    static final byte CLIP_VALUE = 125;

    /**
     * Shifts right by 11 and keeps six bits, so a value with bits 11 to 16 set, such as 0x1F800,
     * returns 63; higher bits and the sign are masked away.
     */
    public static int getTopSixBits(int value) {
      return value >> 11 & 63;
    }

    /**
     * Java takes the shift count mod 32, so bit 33 tests bit 1.
     */
    public static boolean isBitSet(int value, int bit) {
      return 0 != (value >> bit & 1);
    }

    public static boolean testBit(int value, int bit) {
      return 0 != (value >> bit & 1);
    }

    public static boolean isLowBitSet(int value) {
      return (value & 1) != 0;
    }

    public static boolean hasLowBit(int value) {
      return (value & 1) != 0;
    }

    public static int extractHashBits(int value) {
      return value >> 1 & 0x31832059;
    }

    /**
     * Returns the ten bits just above the lowest one: value 6 (binary 110) gives 3.
     */
    public static int getBits1To10(int value) {
      return value >> 1 & 1023;
    }

    public static int extractFlagBits(int value) {
      return value >> 11 & 0xaf4e3e76;
    }

    public static int getMidSixBits(int value) {
      return value >> 11 & 63;
   }

    /**
     * Any construction throws, so the class is used only through its statics.
     */
    BitOps() throws Throwable {
	 throw new Error();
    }
    
    public static boolean isBit21Set(int value) {
        return (value >> 21 & 1) != 0;
    }
    
    public static boolean isBit20Set(int value) {
        return 0 != (value >> 20 & 1);
    }
    
    public static boolean checkBit20(int param0) {
        return 0 != (param0 >> 20 & 1);
    }
    
    public static boolean testBit20(int value) {
        return 0 != (value >> 20 & 1);
    }
    
    public static int shiftMaskFlags(int value) {
        return value >> 1 & 0xfe2c883e;
    }
    
    public static boolean checkBit21(int param0) {
        return (param0 >> 21 & 1) != 0;
    }

}
