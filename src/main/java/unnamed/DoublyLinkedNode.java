/*
 * A node unlinks itself by joining its two neighbours and nulling both of its links; a null
 * previous marks it as free, so unlinking it again does nothing.
 */
package unnamed;

/**
 * Element of a LinkedDeque: the two links only. A node whose previous is null is not in a deque.
 */
public class DoublyLinkedNode {

	public DoublyLinkedNode next;

	public DoublyLinkedNode previous;

	/**
	 * Takes the node out of its deque. An unlinked node is left as it is.
	 */
	public static void unlinkNode(DoublyLinkedNode node) {
		if (node.previous == null) {
			return;
		}

		node.previous.next = node.next;
		node.next.previous = node.previous;
		node.next = null;
		node.previous = null;
	}
}
