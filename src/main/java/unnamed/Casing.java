/*
 * Wraps one byte per shared instance and returns that byte, widened to int, from all three
 * ValueSource reads. Alongside sit static helpers for a script opcode, sentence casing of text and
 * a three-key script lookup. UNSET and INSTANT are built by their field initializers, and FIRST,
 * SECOND and THIRD by the static block that follows them in text order. values() and copyValues()
 * each build a fresh four-entry array on every call, so callers may change it.
 */
package unnamed;

public class Casing implements ValueSource {

    static final int MAX_LEVEL = 10;
   public static final Casing FIRST;
    public static final Casing SECOND;
    public static final Casing THIRD;
    public static final Casing UNSET = new Casing((byte)(-1));

    /**
     * The move speed that places an actor at once instead of walking it there: the update's value
     * 127, outside the looked-up table (values() does not list it).
     */
    public static final Casing INSTANT = new Casing((byte)127);

    final byte value;

    static final int MAX_DEPTH = 40;

    /**
     * The order is FIRST, THIRD, UNSET, SECOND, not the order of the wrapped bytes.
     */
    public static Casing[] values() {
        return new Casing[] { FIRST, THIRD, UNSET, SECOND };
    }
    Casing(byte value) {
        this.value = value;
    }

    @Override
    public int readFirst() {
        return value;
    }

    @Override
    public int readLast() {
        return value;
    }

    @Override
    public int readByteValue(byte b) {
        try {
            return value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kt.aj(" + ')');
        }
    }

    public static Casing[] copyValues() {
        return new Casing[] { FIRST, THIRD, UNSET, SECOND };
    }

    static {
        FIRST = new Casing((byte)0);
        SECOND = new Casing((byte)1);
        THIRD = new Casing((byte)2);
    }

    /**
     * Only opcode 5630 is handled: it sets client.pendingCode to a fixed value and returns 1. Any
     * other opcode returns 2 and changes nothing. script, isTriggered and arg are not read.
     */
    static int handleClientOp(int opcode, ScriptDefinition script, boolean isTriggered, int arg) {
        try {
            if(5630 == opcode) {
                client.pendingCode = -1761250506;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kt.bu(" + ')');
        }
    }

    /**
     * b must be 1, or the first character raises IllegalStateException; empty input returns an
     * empty string without that check. mode decides how each character is changed: 2 passes it
     * through NetworkThread.toTitleCase, 0 lowercases it, and 1 passes it through toTitleCase only
     * if it is uppercase.
     */
    public static String toSentenceCase(String input, byte b) {
        try {
            int len = input.length();
            char[] out = new char[len];
            int mode = 2;

            for(int i = 0; i < len; ++i) {
                if (b != 1) {
                    throw new IllegalStateException();
                }

                char c = input.charAt(i);
                if(mode == 0) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }

                    c = Character.toLowerCase(c);
                } else if(2 != mode) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }

                    if(Character.isUpperCase(c)) {
                        if (b != 1) {
                            throw new IllegalStateException();
                        }

                        c = NetworkThread.toTitleCase(c, (byte)(-1));
                    }
                } else {
                    c = NetworkThread.toTitleCase(c, (byte)(-1));
                }

                // The next mode comes from the converted character: a letter gives 0; '.', '?' or
                // '!' gives 2; a space character keeps 2 or else gives 1; anything else gives 1.
                // In "hi. yo", 'i' is lowercased, '.' sets 2, the space keeps it, and 'y' goes
                // through toTitleCase.
                if(Character.isLetter(c)) {
                    mode = 0;
                } else if('.' != c && '?' != c) {
                    if (b != 1) {
                        throw new IllegalStateException();
                    }

                    if('!' == c) {
                        mode = 2;
                    } else if(Character.isSpaceChar(c)) {
                        if (b != 1) {
                            throw new IllegalStateException();
                        }

                        if(2 != mode) {
                            if (b != 1) {
                                throw new IllegalStateException();
                            }

                            mode = 1;
                        }
                    } else {
                        mode = 1;
                    }
                } else {
                    mode = 2;
                }

                out[i] = c;
            }

            return new String(out);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kt.ar(" + ')');
        }
    }

    /**
     * Tries three keys in order, each loaded with widgetId as second argument: combine(spriteId,
     * widgetId), then combine(query, widgetId), then widgetId - 512. The first non-null script is
     * returned, and null comes back when all three miss. check must be below -428297163, or a
     * found script raises IllegalStateException.
     */
    static ScriptDefinition findScript(int widgetId, int spriteId, int query, int check) {
        try {
            ScriptDefinition sprite = ChatEntityTimeComparator.loadScript(WorldMapFeature.combine(spriteId, widgetId, -19821417), widgetId, 1793092062);
            if(null != sprite) {
                if (check >= -428297163) {
                    throw new IllegalStateException();
                } else {
                    return sprite;
                }
            } else {
                sprite = ChatEntityTimeComparator.loadScript(WorldMapFeature.combine(query, widgetId, 1658243407), widgetId, 1738747288);
                if(sprite != null) {
                    if (check >= -428297163) {
                        throw new IllegalStateException();
                    } else {
                        return sprite;
                    }
                } else {
                    sprite = ChatEntityTimeComparator.loadScript(widgetId - 512, widgetId, 1532725804);
                    if(sprite != null) {
                        if (check >= -428297163) {
                            throw new IllegalStateException();
                        } else {
                            return sprite;
                        }
                    } else {
                        return null;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kt.aj(" + ')');
        }
    }
}
