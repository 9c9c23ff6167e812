/*
 * Stores its count multiplied; validate undoes the scaling to return the plain value.
 */
package unnamed;

/**
 * Holds a count, stored scaled: read as count * -1940174109.
 */
public class CounterNode {

	int count;

	/**
	 * Same as ClanChannelImpl.getCount: the count, unscaled.
	 */
	int validate() {
		return this.count * -1940174109;
	}
}
