/*
 * Circular doubly linked deque of DoublyLinkedNode built around a sentinel that points to itself
 * when the deque is empty. Nodes are spliced in just before the sentinel. Walks take two steps: a
 * head call returns the first node and stores its successor in cursor, and cursor calls then
 * return that node and advance until the sentinel yields null. It serves the imported Deque
 * interface by passing PendingEntry items to ConfigState.insertNode and by clearing through its
 * iterator.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

public class LinkedDeque implements Deque {

	/**
	 * The walk position shared by the head and cursor methods: the node the next cursor call
	 * returns, the sentinel once the walk has passed the last node, and null after that.
	 */
	DoublyLinkedNode cursor;

	/**
	 * Holds no data; its next is the head and its previous is the tail.
	 */
	DoublyLinkedNode sentinel = new DoublyLinkedNode();

	/**
	 * Despite the name, this appends at the tail exactly as linkLast does, between the current
	 * tail (sentinel.previous) and the sentinel.
	 */
	public void linkFirst(DoublyLinkedNode Node) {
		// A node that is still linked (non-null previous) is unlinked first, so it never sits in
		// two places at once.
		if (Node.previous != null) {
			DoublyLinkedNode.unlinkNode(Node);
		}

		Node.previous = this.sentinel.previous;
		Node.next = this.sentinel;
		// Neighbours are re-pointed only after the node's own links are set; on an empty deque
		// both neighbours are the sentinel.
		Node.previous.next = Node;
		Node.next.previous = Node;
	}

	/**
	 * With nodes A and B, after nextFromSentinel returns A this returns B, then null once the
	 * sentinel is reached, which also leaves cursor null.
	 */
	public DoublyLinkedNode takeCursor() {
		DoublyLinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Self-linking makes sentinel.next == sentinel the empty state that every head method tests.
	 */
	public LinkedDeque() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	@Override
	public void addLast(Object entry) {
		// The cast makes any entry that is not a PendingEntry fail with ClassCastException.
		this.addNode((PendingEntry)entry);
	}

	/**
	 * Static form of nextFromSentinel: returns the head, or null when the deque is empty, and
	 * primes cursor with the head's successor.
	 */
	public static DoublyLinkedNode peekHead(LinkedDeque deque) {
		DoublyLinkedNode node = deque.sentinel.next;
		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	public DoublyLinkedNode pollCursor() {
		DoublyLinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void linkLast(DoublyLinkedNode Node) {
		if (Node.previous != null) {
			DoublyLinkedNode.unlinkNode(Node);
		}

		Node.previous = this.sentinel.previous;
		Node.next = this.sentinel;
		Node.previous.next = Node;
		Node.next.previous = Node;
	}

	public DoublyLinkedNode nextFromSentinel() {
		DoublyLinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	@Override
	public void clear() {
		// Calling remove after each next lets the iterator unlink the node it just returned, until
		// hasNext reports none left.
		Iterator iter = this.iterator();

		while (iter.hasNext()) {
			iter.next();
			iter.remove();
		}

	}

	/**
	 * Like advanceCursorThree and advanceCursorFour, this restarts at sentinel.next instead of
	 * stepping from cursor.
	 */
	public DoublyLinkedNode advanceCursorTwo() {
		DoublyLinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public DoublyLinkedNode advanceCursorThree() {
		DoublyLinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public DoublyLinkedNode advanceCursorFour() {
		DoublyLinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	@Override
	public Iterator iterator() {
		return new DequeIterator(this);
	}

	public DoublyLinkedNode pollCursorAlt() {
		DoublyLinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void addNode(PendingEntry entry) {
		ConfigState.insertNode(this, entry);
	}

	/**
	 * Links the node just before the cursor node, not the sentinel, so cursor must be non-null
	 * here.
	 */
	public void linkBeforeSentinel(DoublyLinkedNode Node) {
		if (Node.previous != null) {
			DoublyLinkedNode.unlinkNode(Node);
		}

		Node.previous = this.cursor.previous;
		Node.next = this.cursor;
		Node.next.previous = Node;
		Node.previous.next = Node;
	}

}
