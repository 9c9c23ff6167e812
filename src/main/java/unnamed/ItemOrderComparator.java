/*
 * Orders SpriteSize objects by the integer SpriteSize.areaOf reports, with smaller values first,
 * as a raw Comparator. compare casts both arguments and hands them to compareSortKeys, and
 * compareObjects does the same without a try block. Each method with a try block rethrows
 * RuntimeException through ExceptionWrapper.wrap with a fixed tag string. The static
 * applyPowerState reads one value from ConfigState's shared int stack and passes it on to
 * StateTracker.
 */
package unnamed;

import java.util.Comparator;

public class ItemOrderComparator implements Comparator {

    public static final int DEFAULT_RANK = 55;

    @Override
    public int compare(Object o, Object o1) {
        try {
            return compareSortKeys((SpriteSize)o, (SpriteSize)o1, 212589587);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ky.compare(" + ')');
        }
    }

    int compareSortKeys(SpriteSize first, SpriteSize second, int dummy) {
        try {
            // The result is the difference of the two areas: areas 10 and 25 give -15, so the
            // first sorts earlier, and equal areas give 0.
            return SpriteSize.areaOf(first, 620059588) - SpriteSize.areaOf(second, -966192366);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ky.ap(" + ')');
        }
    }

    public boolean identityEquals(Object other) {
        // Since the class extends Object, super.equals compares references, so only the same
        // instance is equal.
        return super.equals(other);
    }

    @Override
    public boolean equals(Object o) {
        try {
            return super.equals(o);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ky.equals(" + ')');
        }
    }

    public boolean isSameObject(Object other) {
        return super.equals(other);
    }

    /**
     * Only opcode 7463 is handled, returning 1; every other opcode returns 2 and leaves the stack
     * alone. A check at or above 2100315893 throws IllegalStateException before the stack is
     * touched.
     */
    static int applyPowerState(int opcode, ScriptDefinition script, boolean flag, int check) {
        try {
            if (7463 == opcode) {
                boolean enabled;
                if (check >= 2100315893) {
                    throw new IllegalStateException();
                }

                // The compound assignment moves the shared ConfigState.intStackPointer first, and
                // the product gives the index that is read, so the pointer stays moved. A value of
                // exactly 1 means true, and anything else means false.
                if (1 == ConfigState.intStack[-1023999147 * (ConfigState.intStackPointer -= -1071324675)]) {
                    if (check >= 2100315893) {
                        throw new IllegalStateException();
                    }

                    enabled = true;
                } else {
                    enabled = false;
                }

                boolean state = enabled;
                StateTracker.setFlag(state, 1702418681);
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ky.cu(" + ')');
        }
    }

    public int compareObjects(Object first, Object second) {
        return compareSortKeys((SpriteSize)first, (SpriteSize)second, -702797275);
    }

    int compareKeys(SpriteSize first, SpriteSize second) {
        return SpriteSize.areaOf(first, 50103676) - SpriteSize.areaOf(second, -627937449);
    }

    ItemOrderComparator() {
    }
}
