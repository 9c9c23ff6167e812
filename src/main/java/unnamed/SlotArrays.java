/*
 * Holds eight slots as two parallel arrays, where index i pairs an int value with a short code.
 * The constructor fills them from a Header when one is present and sets every remaining slot to
 * -1. After that, the setters write both arrays at the same index. The getters and replace methods
 * hand out or store the array references themselves, so callers and this object share the same
 * storage.
 */
package unnamed;

public class SlotArrays {
    short[] shortValues;
    int[] intValues;

    public SlotArrays(Header header) {
        this.intValues = new int[8];
        this.shortValues = new short[8];
        int count = 0;
        if (header.isPresent((byte) -43)) {
            // The header's int array must hold at most 8 entries, and its short array at least as
            // many, or arraycopy throws IndexOutOfBoundsException.
            count = header.getIntArray(29485288).length;
            System.arraycopy(header.getIntArray(1891020741), 0, this.intValues, 0, count);
            System.arraycopy(header.getShortArray(1786501000), 0, this.shortValues, 0, count);
        }

        // For example, a header with 3 ints copies slots 0 to 2, and this loop then sets slots 3
        // to 7 to -1 in both arrays.
        for (int slot = count; slot < 8; ++slot) {
            this.intValues[slot] = -1;
            this.shortValues[slot] = -1;
        }

    }


    public static void replaceArraysOf(SlotArrays slots, int[] intValues, short[] shortValues, int opaque) {
        if (slots == null) {
            slots.assignArrays(intValues, shortValues, opaque);
            return;
        }
        try {
            // Both references are stored without copying, so later writes by the caller show up in
            // this object.
            slots.intValues = intValues;
            slots.shortValues = shortValues;
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrap(cause, "wj.ai(" + ')');
        }
    }

    public short[] getShortValues(byte securityByte) {
        try {
            return this.shortValues;
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrap(cause, "wj.aj(" + ')');
        }
    }

    public void setEntryChecked(int index, int value, short code, int securityByte) {
        try {
            // An index outside the array bounds throws before either array is written, and the
            // catch wraps that exception.
            this.intValues[index] = value;
            this.shortValues[index] = code;
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrap(cause, "wj.an(" + ')');
        }
    }

    public void setEntry(int index, int value, short code) {
        this.intValues[index] = value;
        this.shortValues[index] = code;
    }

    public int[] getIntValuesAlt() {
        return this.intValues;
    }

    public static void resetCounter(PlayerGroup group) {
        // Sets pendingStep to the packed chunk of the group's position multiplied by a constant.
        group.pendingStep = PackedLocation.packChunkOf(group.position, -969982006) * -1746791035;
    }

    public int[] getIntValuesCopy() {
        // Returns the stored array itself, so writes through it change this object.
        return this.intValues;
    }

    public static int[] getIntValuesOf(SlotArrays slots) {
        return slots.intValues;
    }

    public int[] getIntValuesChecked(byte securityByte) {
        try {
            return this.intValues;
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrap(cause, "wj.ap(" + ')');
        }
    }

    public short[] getShortValuesAlt() {
        return this.shortValues;
    }

    public void storeEntry(int index, int value, short code) {
        this.intValues[index] = value;
        this.shortValues[index] = code;
    }

    public static void drainInto(DataSink sink, PacketBuffer2 buffer) {
        if (sink == null) {
            sink.finish();
        }
        while (true) {
            // Each pass reads one length from the buffer, and a zero length ends the loop.
            int len = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 1);
            if (0 == len) {
                return;
            }
            // For example, lengths 3 then 0 give a single transfer call with length 3, and then
            // the method returns.
            DataSink.transfer(sink, buffer, len, 1420269766);
        }
    }

    public void replaceArrays(int[] intValues, short[] shortValues) {
        this.intValues = intValues;
        this.shortValues = shortValues;
    }

    public int[] getIntArray() {
        return this.intValues;
    }

    public void assignArrays(int[] intValues, short[] shortValues, int opaque) {
        try {
            this.intValues = intValues;
            this.shortValues = shortValues;
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrap(cause, "wj.ai(" + ')');
        }
    }
}
