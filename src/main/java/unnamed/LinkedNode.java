/*
 * Keeps a long key and two links. detach splices the neighbours together and nulls both links,
 * which gives add and detach their "not linked" mark.
 */
package unnamed;

/**
 * Base node of the circular lists (LinkedList2) and the keyed tables (BoundedCache): a long key
 * and the two links. A node whose previous is null is not in any list.
 */
public class LinkedNode {

	public long hash;

	public LinkedNode next;

	public LinkedNode previous;

	/**
	 * Takes the node out of its list or table bucket. An unlinked node is left as it is.
	 */
	public void detach() {
		if (this.previous == null) {
			return;
		}

		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}

	/**
	 * Same as detach.
	 */
	public void removeFromList() {
		this.detach();
	}
}
