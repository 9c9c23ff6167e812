/*
 * Links every node through the sentinel, so head and tail need no null checks. first and next
 * share the single cursor field, so only one walk per list can run at a time; a nested walk
 * overwrites the outer one's position.
 */
package unnamed;

/**
 * Circular doubly linked list of LinkedNodes around a sentinel; it is empty when sentinel.next is
 * the sentinel. Nodes are added at the tail and taken from the head, so it keeps insertion
 * order. cursor is the walk state of first and next.
 */
public class LinkedList2 {

	public LinkedNode sentinel = new LinkedNode();

	LinkedNode cursor;

	public LinkedList2() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	/**
	 * Links the node at the tail. A node still in a list (this one or another) is moved here, so
	 * adding a node again makes it the most recent one.
	 */
	public void add(LinkedNode node) {
		// A non-null previous marks a linked node. Unlinking it first keeps it from being spliced
		// into two lists at once.
		if (node.previous != null) {
			node.detach();
		}

		// Splices the node between the old tail and the sentinel. In an empty list both neighbours
		// are the sentinel, so the node becomes head and tail.
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void addLast(LinkedList2 list, LinkedNode node) {
		list.add(node);
	}

	/**
	 * Returns the head without removing it and points the cursor at its successor; null when the
	 * list is empty.
	 */
	public LinkedNode first() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			// The cursor is fixed before returning, so the caller may detach the head and the walk
			// still continues.
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Returns the node at the cursor and moves on; null once the walk reaches the sentinel. The
	 * returned node may be detached without breaking the walk.
	 */
	public LinkedNode next() {
		LinkedNode node = this.cursor;
		// The cursor is null after first on an empty list or after a finished walk, so next keeps
		// returning null until first is called again.
		if (node == null || node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public static LinkedNode next(LinkedList2 list) {
		return list.next();
	}

	/**
	 * Removes and returns the head; null when the list is empty.
	 */
	public LinkedNode takeFirst() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.detach();
			return node;
		}
	}

	/**
	 * Counts the nodes.
	 */
	public int size() {
		int count = 0;

		// Linear in the list length; no count is kept.
		for (LinkedNode node = this.sentinel.next; node != this.sentinel; node = node.next) {
			++count;
		}

		return count;
	}

	/**
	 * Detaches every node, leaving the list empty.
	 */
	public void clear() {
		// Each detach nulls the node's links, so the removed nodes can be added to a list again.
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.detach();
		}
	}
}
