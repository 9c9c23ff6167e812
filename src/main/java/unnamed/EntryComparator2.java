/*
 * Orders NameHolder objects by their raw names, ascending or descending according to the flag
 * fixed in the constructor. The Comparator entry point casts both arguments and hands them to
 * compareEntries, and any RuntimeException on the way is rethrown through ExceptionWrapper with a
 * short tag string. The class also has identity-based equality helpers and a static byte copy
 * between two PacketBuffer2 instances.
 */
package unnamed;

import java.util.Comparator;

public class EntryComparator2 implements Comparator {
    public static String label;
    /**
     * Set once at construction: true compares a's raw name to b's, and false swaps the operands so
     * the order is reversed.
     */
    final boolean ascending;
    static final int LEVEL_TWO = 2;
    public static final int LEVEL_ONE = 1;

    @Override
    public int compare(Object a, Object b) {
        try {
            // Arguments that are not NameHolder fail the cast with ClassCastException, which the
            // catch below rethrows wrapped.
            return this.compareEntries((NameHolder) a, (NameHolder) b, (byte) -69);
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrap(cause, "wk.compare(" + ')');
        }
    }

    int compareEntries(NameHolder a, NameHolder b, byte unused) {
        try {
            // The descending branch swaps the operands instead of negating the result, so the sign
            // stays correct even if compareRawTo returns Integer.MIN_VALUE.
            return this.ascending ? a.getRawName(47529483).compareRawTo(b.getRawName(-988209590), -1272671100) : b.getRawName(1904000335).compareRawTo(a.getRawName(-1019570645), -1272671100);
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrap(cause, "wk.ap(" + ')');
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            // This is identity equality inherited from Object, so two comparators with the same
            // direction are still unequal.
            return super.equals(other);
        } catch (RuntimeException cause) {
            throw ExceptionWrapper.wrap(cause, "wk.equals(" + ')');
        }
    }

    public EntryComparator2(boolean ascending) {
        this.ascending = ascending;
    }

    public int compareForward(Object a, Object b) {
        return this.compareEntries((NameHolder) a, (NameHolder) b, (byte) -90);
    }

    public int compareBackward(Object a, Object b) {
        return this.compareEntries((NameHolder) a, (NameHolder) b, (byte) -56);
    }

    public boolean sameReference(Object other) {
        return super.equals(other);
    }

    public boolean sameReferenceAlt(Object other) {
        return super.equals(other);
    }

    public static void copyInto(PacketBuffer2 dst, PacketBuffer2 src) {
        if (dst == null) {
            dst.readByteOffset2();
        }
        // Copies bytes of src.data starting at index 0 into dst, with a length derived from
        // src.offset multiplied by a constant.
        PacketBuffer2.putBytes(dst, src.data, 0, -1275301079 * src.offset, -1492829436);
    }

    int compareByKey(NameHolder a, NameHolder b) {
        // Gives the same ordering as compareEntries, but without the exception wrapping.
        return this.ascending ? a.getRawName(1447562717).compareRawTo(b.getRawName(716772805), -1272671100) : b.getRawName(55438271).compareRawTo(a.getRawName(1783583913), -1272671100);
    }

    int compareByIndex(NameHolder a, NameHolder b) {
        return this.ascending ? a.getRawName(1447562717).compareRawTo(b.getRawName(716772805), -1272671100) : b.getRawName(55438271).compareRawTo(a.getRawName(1783583913), -1272671100);
    }
}
