/*
 * Maps an entry of StateIndexTable.kinds to an ArrayType constant, and also holds a handler that
 * always answers 2. The constructor throws Error, so the class is only used through its static
 * members.
 */
package unnamed;

public class StateLookup {

    static AssetResolver activeHandler;
    static final int KIND_A = 1;
    static final int KIND_B = 3;
    static final int KIND_C = 3;
    static final int KIND_NONE = 0;
    static final int SIZE_LIMIT = 24;

    /**
     * Kind 1 gives PRIMARY and kind 3 gives TERTIARY, but only when padding exceeds 1; otherwise
     * they throw IllegalStateException. Kind 2 gives SECONDARY for any padding, and all other
     * kinds give null. An index outside the table throws, and the error is wrapped.
     */
    public static ArrayType lookupState(int index, byte padding) {
        try {
            int kind = StateIndexTable.kinds[index];
            if (KIND_A == kind) {
                if (padding > 1) {
                    return ArrayType.PRIMARY;
                } else {
                    throw new IllegalStateException();
                }
            } else if (kind == 2) {
                return ArrayType.SECONDARY;
            } else if (KIND_B == kind) {
                if (padding > 1) {
                    return ArrayType.TERTIARY;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kz.aj(" + ')');
        }
    }

    /**
     * Ignores all of its arguments and returns 2.
     */
    static int getStatusCode(int opcode, ScriptDefinition script, boolean flag, byte dummy) {
        try {
            return 2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kz.cy(" + ')');
        }
    }

    StateLookup() throws Throwable {
        throw new Error();
    }
}
