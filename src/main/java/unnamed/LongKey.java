/*
 * A linked node holding one long, plus a static IntStack slot reader.
 */
package unnamed;

public class LongKey extends LinkedNode {

    public long value;

    
    public static int valueAt(IntStack stack, int index) {
        return stack.values[index];
    }
    public LongKey(long value) {
        this.value = value;
    }

}
