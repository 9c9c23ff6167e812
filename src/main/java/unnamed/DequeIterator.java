/*
 * Walks a LinkedDeque's circular list from sentinel.next until it returns to the sentinel; next
 * keeps the node it returned so that remove can unlink it through DoublyLinkedNode.unlinkNode.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a LinkedDeque, head to tail. remove unlinks the node last returned by next.
 */
public class DequeIterator implements Iterator {

	LinkedDeque deque;

	DoublyLinkedNode cursor;

	DoublyLinkedNode last;

	DequeIterator(LinkedDeque deque) {
		this.deque = deque;
		this.cursor = deque.sentinel.next;
		this.last = null;
	}

	@Override
	public boolean hasNext() {
		return this.cursor != this.deque.sentinel;
	}

	@Override
	public Object next() {
		DoublyLinkedNode node = this.cursor;
		if (node == this.deque.sentinel) {
			throw new NoSuchElementException();
		}

		// The cursor moves past the node before it is returned, so removing that node afterwards
		// does not break the walk.
		this.cursor = node.next;
		this.last = node;
		return node;
	}

	/**
	 * Each returned node can be removed once; a second call without a new next throws
	 * IllegalStateException.
	 */
	@Override
	public void remove() {
		if (this.last == null) {
			throw new IllegalStateException();
		}

		DoublyLinkedNode.unlinkNode(this.last);
		this.last = null;
	}
}
