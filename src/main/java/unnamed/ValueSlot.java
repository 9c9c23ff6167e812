/*
 * Chainable slot holding a hash, index and payload, with volatile state and value for cross-thread
 * visibility.
 */
package unnamed;

public class ValueSlot { 

	int hash;
	public static final int STATE_LOCKED = 2;
	public volatile int state = 0;
	public static final int STATE_READY = 1;
	public volatile Object value;
	ValueSlot next;
	public int index;
	Object payload;

	ValueSlot() {
	}

}
