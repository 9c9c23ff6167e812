/*
 * Extends LinkedNode to carry one value, fixed at construction and returned by getValue.
 */
package unnamed;

public class ValueHolder extends LinkedNode {

    public final Object value;

    public Object getValue()  {
        return this.value;
    }

    public ValueHolder(final Object value) {
        super();
        this.value = value;
    }
}
