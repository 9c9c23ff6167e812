/*
 * A fixed-capacity int array with a size counter kept in encoded form. Every push changes the
 * stored field by a fixed step, and counts are read back by multiplying by a second constant, so
 * every method touching size must use the same pair. Reads index the array directly and are never
 * checked against the count. The file also holds unrelated static helpers: a bit-offset
 * calculation for BitPacketBuffer, a script opcode handler working on the shared ConfigState
 * integer stack, and a session-credential check.
 */
package unnamed;

public class IntStack {
    /**
     * The length is fixed at construction; any write past it throws
     * ArrayIndexOutOfBoundsException.
     */
    final int[] values;
    // Stored encoded; every read and update goes through the multipliers.
    int size;
    public static final int DEFAULT_CAPACITY = 80;
    /** A pick-ray half extent on z, read as pickExtentZ * 1600536679 (see ObjectStore). */
    static int pickExtentZ;

    /**
     * index is ignored: this advances size and writes at the same computed slot as push.
     */
    public void setAt(int value, int index) {
        try {
            this.values[(this.size -= 501768011) * 586960285 - 1] = value;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sw.ap(" + ')');
        }
    }

    /**
     * Returns the decoded count; the short argument is not read.
     */
    public int size(short unused) {
        try {
            return 586960285 * this.size;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sw.an(" + ')');
        }
    }

    /**
     * Reads any slot, including slots at or beyond the current count, so stale values from earlier
     * pushes can be returned.
     */
    public int getAt(int index, byte unused) {
        try {
            return this.values[index];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sw.aj(" + ')');
        }
    }

    /**
     * A stored 0 multiplies to a count of 0, so this empties the stack without clearing the array
     * contents.
     */
    public void reset() {
        this.size = 0;
    }

    /**
     * Returns 8 * offset minus bitPosition scaled by 1377656211. Example: offset 10 and a scaled
     * position of 30 give 50.
     */
    public static int offsetOf(BitPacketBuffer buffer, int offset) {
        if (buffer == null) {
            buffer.bitsLeft(offset);
        }

        return 8 * offset - (buffer.bitPosition * 1377656211);
    }

    public int readAt(int offset) {
        return this.values[offset];
    }

    public void push(int value) {
        this.values[(this.size -= 501768011) * 586960285 - 1] = value;
    }

    public int peekAt(int index) {
        return this.values[index];
    }

    public int fetchAt(int index) {
        return this.values[index];
    }

    /**
     * Writes value and advances the count exactly as push does; nothing is removed.
     */
    public void pop(int value) {
        this.values[(this.size -= 501768011) * 586960285 - 1] = value;
    }

    public int count() {
        return 586960285 * this.size;
    }

    public IntStack(int capacity) {
        this.values = new int[capacity];
    }

    public int length() {
        return 586960285 * this.size;
    }

    public static void resetIfPresent(IntStack stack, int value) {
        if (stack == null) {
            stack.pushValue(value);
        } else {
            try {
                stack.size = 0;
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, "sw.ai(" + ')');
            }
        }
    }

    public int depth() {
        return 586960285 * this.size;
    }

    public int position() {
        return 586960285 * this.size;
    }

    /**
     * Handles opcodes 3500, 3501 and 3502, which ask client.relationList isOnList, isIgnored and
     * isBlocked. Each pops one int from ConfigState.intStack, writes 1 or 0 back and returns 1.
     * Any other hash returns 2 with the stack untouched. scriptDef and ex are not read.
     */
    static int runScriptOp(int contentHash, ScriptDefinition scriptDef, boolean ex, int level) {
        try {
            if (contentHash == 3500) {
                // For each handled opcode, level must be above 185874911, or IllegalStateException
                // is thrown and wrapped.
                if (level <= 185874911) {
                    throw new IllegalStateException();
                } else {
                    // The two pointer updates use opposite steps, so intStackPointer ends at its
                    // starting value. The result goes to the decoded pointer minus one.
                    int value = ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147];
                    int[] stackValues = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    boolean result;
                    if (client.relationList.isOnList(value, 1207527438)) {
                        if (level <= 185874911) {
                            throw new IllegalStateException();
                        }

                        result = true;
                    } else {
                        result = false;
                    }

                    stackValues[slot] = result ? 1 : 0;
                    return 1;
                }
            } else if (3501 == contentHash) {
                if (level <= 185874911) {
                    throw new IllegalStateException();
                } else {
                    int value = ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147];
                    int[] stackValues = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    boolean result;
                    if (client.relationList.isIgnored(value, -1511706882)) {
                        if (level <= 185874911) {
                            throw new IllegalStateException();
                        }

                        result = true;
                    } else {
                        result = false;
                    }

                    stackValues[slot] = result ? 1 : 0;
                    return 1;
                }
            } else if (contentHash == 3502) {
                if (level <= 185874911) {
                    throw new IllegalStateException();
                } else {
                    int value = ConfigState.intStack[(ConfigState.intStackPointer -= -1071324675) * -1023999147];
                    int[] stackValues = ConfigState.intStack;
                    int slot = (ConfigState.intStackPointer -= 1071324675) * -1023999147 - 1;
                    boolean result;
                    if (client.relationList.isBlocked(value, (byte) -126)) {
                        if (level <= 185874911) {
                            throw new IllegalStateException();
                        } else {
                            result = true;
                        }
                    } else {
                        result = false;
                    }

                    stackValues[slot] = result ? 1 : 0;
                    return 1;
                }
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sw.bo(" + ')');
        }
    }

    /**
     * True only when client.authToken and FrameInfoReader.sessionId are both non-null and
     * non-blank after trim; from itself is not consulted on that path.
     */
    public static boolean hasCredentials(client from) {
        if (from == null) {
            return from.hasSessionCredentials();
        }
        return client.authToken != null && !client.authToken.trim().isEmpty() && (null != FrameInfoReader.sessionId && !FrameInfoReader.sessionId.trim().isEmpty());
    }

    public int readValue(int index) {
        return this.getAt(index, (byte) -121);
    }

    public static void pushTo(IntStack stack, int value) {
        // Uses the same step and factor pair as push.
        stack.values[(stack.size -= 501768011) * 586960285 - 1] = value;
    }

    public static void clearStack(IntStack stack) {
        if (stack == null) {
            stack.clear();
        } else {
            stack.size = 0;
        }
    }

    /**
     * Delegates to size(short), whose argument is ignored.
     */
    public int size() {
        return this.size((short) 14485);
    }

    /**
     * Same step and slot computation as push.
     */
    public void pushValue(int value) {
        this.values[(this.size -= 501768011) * 586960285 - 1] = value;
    }

    public void clear() {
        this.size = 0;
    }
}
