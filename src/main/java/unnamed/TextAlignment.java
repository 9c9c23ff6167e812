/*
 * Three alignment constants, each with an id and a weight that are equal at construction and
 * stored multiplied by fixed constants; the ValueSource reads return the weight. values, allValues
 * and valueArray each build a new array in the order RIGHT, LEFT, CENTER, so changing it does not
 * affect the constants. The class also holds static helpers for emptying a NodeList, testing a
 * collision region and looking up a key on a widget.
 */
package unnamed;

public class TextAlignment implements ValueSource {

    public static final TextAlignment LEFT;
    static final TextAlignment CENTER;
    final int weight;
    public final int id;

    static final TextAlignment RIGHT;
    public static final int COUNT = 3;

    public static TextAlignment[] values() {
        return new TextAlignment[]{RIGHT, LEFT, CENTER};
    }

    TextAlignment(int id, int weight) {
        this.id = id * -1663258267;
        this.weight = 390973851 * weight;
    }

    public static void clearList(NodeList list) {
        if (list == null) {
            list.unlinkAll();
        } else {
            while (list.sentinel.next2 != list.sentinel) {
                // Unlinks the first node until the sentinel points back to itself, which marks the
                // list empty.
                list.sentinel.next2.unlink2();
            }
        }
    }

    /**
     * readFirst, readByteValue and readLast all return the same weight-derived value.
     */
    @Override
    public int readFirst() {
        return weight * 1176597651;
    }

    @Override
    public int readByteValue(byte flag) {
        try {
            return weight * 1176597651;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "wu.aj(" + ')');
        }
    }

    public static boolean testRegion(CollisionFlags map, int x, int y, int z, int mask, boolean flag) {
        // Passes the map's own regionFlags back to checkRegion, with the other arguments
        // unchanged.
        return map.checkRegion(map.regionFlags, x, y, z, mask, flag);
    }

    public static TextAlignment[] allValues() {
        return new TextAlignment[]{RIGHT, LEFT, CENTER};
    }

    static {
        // Assigned in a different order from the arrays; the ids are 0, 2 and 1 for LEFT, RIGHT
        // and CENTER.
        LEFT = new TextAlignment(0, 0);
        RIGHT = new TextAlignment(2, 2);
        CENTER = new TextAlignment(1, 1);
    }

    public static Object findValue(Widget2 widget, int key, Object defaultValue) {
        if (widget == null) {
            widget.getXTextAlignment();
        }
        // Linear scan that returns the value of the first matching key; later duplicates are
        // ignored, and defaultValue is returned when count is zero or no key matches.
        for (int i = 0; i < 487450423 * widget.count; ++i) {
            if (key == widget.keys[i]) {
                return widget.values[i];
            }
        }
        return defaultValue;
    }

    @Override
    public int readLast() {
        return weight * 1176597651;
    }

    public static TextAlignment[] valueArray() {
        return new TextAlignment[]{RIGHT, LEFT, CENTER};
    }

}
