/*
 * Extends a byte buffer with two cursors over the same data array: the inherited byte cursor
 * (offset) for single bytes and smarts, and a bit cursor (bitPosition) for packed bit fields.
 * Every byte-level read subtracts the next value from the isaac cipher, and every write adds one,
 * so one cipher step is used per byte moved. The bit readers take data raw, without the cipher.
 * The mark methods set the bit cursor from the byte offset, and the align methods round it up to a
 * whole byte and store that back in offset. The release-style overrides drop the cipher and zero
 * the bit cursor; both cursors are multiplied by fixed constants wherever they are read or
 * advanced.
 */
package unnamed;

import net.runelite.api.PacketBuffer;

public class BitPacketBuffer extends PacketBuffer2 implements PacketBuffer {

    /**
     * Supplies one mask value per byte read or written. It is built from keys by setIsaacKeys,
     * setKeys, initIsaac and setIsaac, replaced outright by the cipher setters, and set to null on
     * release, after which any byte read or write fails.
     */
    RandomEngine isaac;
    /**
     * Bit cursor counted from index 0 of data, not from offset.
     */
    int bitPosition;
    /**
     * Entry n keeps the low n bits, for n from 0 to 32; the bit readers only index it with counts
     * of 8 or less, inside one byte.
     */
    static final int[] BIT_MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};


    public static void writeByteStatic(BitPacketBuffer buffer, int value, byte flag) {
        if (buffer == null) {
            buffer.writeByte(value, flag);
        }
        try {
            // Adds the cipher value before storing, the inverse of the subtracting readers, and
            // advances the byte cursor past the byte written.
            buffer.data[(buffer.offset += 1396955417) * -1275301079 - 1] = (byte) (value + buffer.isaac.nextInt(299073305));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ai(" + ')');
        }
    }

    public void setIsaacKeys(int[] keys, byte flag) {
        try {
            // Builds a fresh cipher from the keys, discarding any position reached in the previous
            // one.
            this.isaac = new RandomEngine(keys);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.aj(" + ')');
        }
    }

    public boolean hasMoreBits() {
        // Peeks at the byte at offset without advancing it, unmasks it with RandomEngine.nextFrom,
        // and reports whether the result is 128 or more, which is the case where the smart readers
        // go on to read a second byte.
        if ((data[offset * -1275301079] - RandomEngine.nextFrom(isaac, 507946452) & 255) < 128) {
            return false;
        } else {
            return true;
        }
    }

    public int readBits(int bitCount) {
        // Splits the bit cursor into a byte index and r, the bits still unread in that byte; at
        // bit 13 that is byte 1 with r = 3.
        int byteIndex = 1377656211 * bitPosition >> 3;
        int r = 8 - (1377656211 * bitPosition & 7);
        int value = 0;
        // The cursor moves by the whole count up front; the loop below works only on the local
        // copies.
        bitPosition += -1965209445 * bitCount;
        // Each pass takes all r remaining bits of the current byte and shifts them above the bits
        // still to come; later bytes then give a full 8. Reading 6 bits from bit 5: byte 0 gives
        // its low 3 bits shifted left 3, leaving 3 bits for byte 1.
        for (; bitCount > r; r = 8) {
            value += (data[byteIndex++] & BIT_MASKS[r]) << bitCount - r;
            bitCount -= r;
        }
        // If the remaining count ends exactly on a byte boundary, the low r bits are taken whole.
        // Otherwise the top bitCount of the r bits are shifted down, so in the example byte 1 is
        // shifted right 5 and masked to 3 bits.
        if (bitCount == r) {
            value += data[byteIndex] & BIT_MASKS[r];
        } else {
            value += data[byteIndex] >> r - bitCount & BIT_MASKS[bitCount];
        }
        return value;
    }

    /**
     * Same extraction as readBits, moving the given buffer's bit cursor.
     */
    public static int readBitsStatic(BitPacketBuffer buffer, int bitCount) {
        int byteIndex = 1377656211 * buffer.bitPosition >> 3;
        int r = 8 - (1377656211 * buffer.bitPosition & 7);
        int value = 0;
        buffer.bitPosition += -1965209445 * bitCount;
        for (; bitCount > r; r = 8) {
            value += (buffer.data[byteIndex++] & BIT_MASKS[r]) << bitCount - r;
            bitCount -= r;
        }
        if (bitCount == r) {
            value += buffer.data[byteIndex] & BIT_MASKS[r];
        } else {
            value += buffer.data[byteIndex] >> r - bitCount & BIT_MASKS[bitCount];
        }
        return value;
    }

    public void setKeys(int[] keys) {
        isaac = new RandomEngine(keys);
    }

    public static int bitsRemaining(BitPacketBuffer buffer, int length, int flag) {
        if (buffer == null) {
            buffer.remainingBytesChecked(length, length);
        }
        try {
            // Bits left in a packet of length bytes: 8 × length minus the bit cursor, so length 10
            // at bit 13 gives 67.
            return 8 * length - 1377656211 * buffer.bitPosition;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ar(" + ')');
        }
    }

    public int readUnsignedByte(int flag) {
        try {
            // Subtracts the next cipher value and keeps the low 8 bits, so the result is 0 to 255
            // whatever the sign of the stored byte.
            return data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(1683002130) & 255;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.al(" + ')');
        }
    }

    @Override
    public void close() {
        // Frees the inherited storage, then drops the cipher and zeroes the bit cursor, the same
        // steps as discardData, reset, freeData and release.
        super.release(1434785179);
        isaac = null;
        bitPosition = 0;
    }

    public int readUnsignedShort(byte flag) {
        try {
            // Reads a smart. A first unmasked byte below 128 is the whole value. Otherwise its low
            // 7 bits become the high byte of a 15-bit value and a second byte is unmasked, so 0x81
            // then 0x05 gives 261.
            int value = data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(2110640169) & 0xFF;
            if (value < 128) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                return value;
            } else {
                return (value - 128 << 8) + (data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(2115992902) & 0xFF);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.aa(" + ')');
        }
    }

    public void readBytes(byte[] dest, int destOffset, int length, int flag) {
        try {
            // Each copied byte is unmasked with its own cipher value, so copying length bytes uses
            // length cipher steps.
            for (int i = 0; i < length; ++i) {
                if (flag <= -2052630120) {
                    return;
                }

                dest[destOffset + i] = (byte) (data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(1065182619));
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.am(" + ')');
        }
    }

    public void markBitPosition(int flag) {
        try {
            // Derives the bit cursor from the current byte offset.
            bitPosition = offset * -183365992;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ah(" + ')');
        }
    }

    public int readBitsChecked(int bitCount, int flag) {
        try {
            // Same extraction as readBits, with its faults wrapped by ExceptionWrapper.
            int byteIndex = 1377656211 * bitPosition >> 3;
            int r = 8 - (1377656211 * bitPosition & 7);
            int value = 0;
            bitPosition += -1965209445 * bitCount;
            for (; bitCount > r; r = 8) {
                value += (data[byteIndex++] & BIT_MASKS[r]) << bitCount - r;
                bitCount -= r;
            }
            if (bitCount == r) {
                if (flag >= 822177018) {
                    throw new IllegalStateException();
                }
                value += data[byteIndex] & BIT_MASKS[r];
            } else {
                value += data[byteIndex] >> r - bitCount & BIT_MASKS[bitCount];
            }
            return value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ag(" + ')');
        }
    }

    public static int readSmart(BitPacketBuffer buffer) {
        // Same one- or two-byte smart as readUnsignedShort, using one cipher step per byte read.
        int value = buffer.data[(buffer.offset += 1396955417) * -1275301079 - 1] - buffer.isaac.nextInt(1015703377) & 255;
        if (value < 128) {
            return value;
        } else {
            return (value - 128 << 8) + (buffer.data[(buffer.offset += 1396955417) * -1275301079 - 1] - buffer.isaac.nextInt(1062694974) & 255);
        }
    }

    @Override
    public void discardData() {
        super.release(246266963);
        isaac = null;
        bitPosition = 0;
    }

    public static void setIsaacStatic(BitPacketBuffer buffer, RandomEngine cipher, int flag) {
        if (buffer == null) {
            buffer.setIsaacChecked(cipher, flag);
        }
        try {
            // Stores the given cipher by reference rather than building a new one.
            buffer.isaac = cipher;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.an(" + ')');
        }
    }

    @Override
    public void reset() {
        super.release(1389861110);
        isaac = null;
        bitPosition = 0;
    }

    public int remainingBytes(int length, int flag) {
        try {
            // Bytes left before length: length minus the byte cursor, which turns negative once
            // the cursor has passed length.
            return length - -1275301079 * offset;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ad(" + ')');
        }
    }

    public void markBit() {
        bitPosition = offset * -183365992;
    }

    public BitPacketBuffer(int size) {
        super(size);
    }

    public int readUnsignedByteSigned() {
        // The & 255 makes the result 0 to 255 whatever the name suggests; otherwise this is the
        // same as readUnsignedByte.
        return data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(555002301) & 255;
    }

    @Override
    public void freeData() {
        super.release(1651220647);
        isaac = null;
        bitPosition = 0;
    }

    public void initIsaac(int[] keys) {
        isaac = new RandomEngine(keys);
    }

    public static void markBitStatic(BitPacketBuffer buffer) {
        buffer.bitPosition = buffer.offset * -183365992;
    }

    @Override
    public void release(int flag) {
        try {
            super.release(-1491573770);
            isaac = null;
            bitPosition = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ap(" + ')');
        }
    }

    public void setIsaac(int[] keys) {
        isaac = new RandomEngine(keys);
    }

    public void setIsaacCipher(RandomEngine cipher) {
        isaac = cipher;
    }

    public static void alignToByte(BitPacketBuffer buffer, int flag) {
        if (buffer == null) {
            buffer.alignToByteChecked(flag);
        }
        try {
            // Rounds the bit cursor up to the next whole byte and makes that the byte offset, so
            // bit 13 becomes byte 2 and bit 16 stays at byte 2.
            buffer.offset = 1396955417 * ((1377656211 * buffer.bitPosition + 7) / 8);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.au(" + ')');
        }
    }

    public void writeByteOffset(int value) {
        // Same masked write as writeByte.
        data[(offset += 1396955417) * -1275301079 - 1] = (byte) (value + isaac.nextInt(793825384));
    }

    public void writeByteAlt(int value) {
        data[(offset += 1396955417) * -1275301079 - 1] = (byte) (value + isaac.nextInt(1901594513));
    }

    public int readUnsignedByteReverse() {
        return data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(1976085769) & 255;
    }

    public void alignToByteInstance() {
        offset = 1396955417 * ((1377656211 * bitPosition + 7) / 8);
    }

    public boolean hasMoreBytes(byte flag) {
        try {
            // Same peek as hasMoreBits.
            if ((data[offset * -1275301079] - RandomEngine.nextFrom(isaac, 774582226) & 255) < 128) {
                if (flag <= 0) {
                    throw new IllegalStateException();
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ac(" + ')');
        }
    }

    public boolean hasMoreBitsAlt() {
        if ((data[offset * -1275301079] - RandomEngine.nextFrom(isaac, -53331536) & 255) < 128) {
            return false;
        } else {
            return true;
        }
    }

    public int readSmartUnsigned() {
        // Same smart decoding as readSmart, on this buffer.
        int value = data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(1111192053) & 255;
        if (value < 128) {
            return value;
        } else {
            return (value - 128 << 8) + (data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(347691961) & 255);
        }
    }

    public int readSmartLarge() {
        int value = data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(2078250504) & 255;
        if (value < 128) {
            return value;
        } else {
            return (value - 128 << 8) + (data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(949161109) & 255);
        }
    }

    public void markBitAlt() {
        bitPosition = offset * -183365992;
    }

    public void markBitAlt2() {
        bitPosition = offset * -183365992;
    }

    public int readUnsignedByteMasked() {
        // Same single-byte unmasking as readUnsignedByte.
        return data[(offset += 1396955417) * -1275301079 - 1] - isaac.nextInt(2093178629) & 255;
    }

    public int readBitsAlt(int bitCount) {
        int byteIndex = 1377656211 * bitPosition >> 3;
        int r = 8 - (1377656211 * bitPosition & 7);
        int value = 0;
        bitPosition += -1965209445 * bitCount;
        for (; bitCount > r; r = 8) {
            value += (data[byteIndex++] & BIT_MASKS[r]) << bitCount - r;
            bitCount -= r;
        }
        if (bitCount == r) {
            value += data[byteIndex] & BIT_MASKS[r];
        } else {
            value += data[byteIndex] >> r - bitCount & BIT_MASKS[bitCount];
        }
        return value;
    }

    public void alignToByteAlt() {
        offset = 1396955417 * ((1377656211 * bitPosition + 7) / 8);
    }

    public boolean hasMoreBitsCheck() {
        if ((data[offset * -1275301079] - RandomEngine.nextFrom(isaac, 1418930151) & 255) < 128) {
            return false;
        } else {
            return true;
        }
    }

    public void alignToByteAlt2() {
        offset = 1396955417 * ((1377656211 * bitPosition + 7) / 8);
    }

    public int remainingBits(int length) {
        // Counts bytes, not bits: the same subtraction as remainingBytes.
        return length - -1275301079 * offset;
    }

    public int remainingBytesChecked(int length, int flag) {
        try {
            return length - -1275301079 * offset;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ad(" + ')');
        }
    }

    public void writeByte(int value, byte flag) {
        try {
            data[(offset += 1396955417) * -1275301079 - 1] = (byte) (value + isaac.nextInt(299073305));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.ai(" + ')');
        }
    }

    public void alignToByteChecked(int flag) {
        try {
            offset = 1396955417 * ((1377656211 * bitPosition + 7) / 8);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.au(" + ')');
        }
    }

    public void setIsaacChecked(RandomEngine cipher, int flag) {
        try {
            isaac = cipher;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wx.an(" + ')');
        }
    }

    public int bitsLeft(int length) {
        // Same bit count as bitsRemaining, for this buffer.
        return 8 * length - 1377656211 * bitPosition;
    }


}
