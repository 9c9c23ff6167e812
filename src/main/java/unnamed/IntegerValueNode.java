/*
 * A LinkedNode holding one mutable int, read and written through the IntegerNode getter and
 * setter.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntegerValueNode extends LinkedNode implements IntegerNode {

    public int value;

    public IntegerValueNode(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }
}
