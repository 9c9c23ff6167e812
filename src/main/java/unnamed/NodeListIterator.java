/*
 * Iterator over a NodeList that fixes its start at the head when built, steps through next2 until
 * the sentinel, and lets the last returned node be unlinked.
 */
package unnamed;

import java.util.Iterator;

public class NodeListIterator implements Iterator {

	/**
	 * Set by next and nextNode; remove and removeCurrent throw IllegalStateException while it is
	 * null, so each returned node can be removed at most once.
	 */
	LinkedNode2 current;

	LinkedNode2 cursor;

	NodeList list;

	NodeListIterator(NodeList list) {
		this.current = null;
		this.list = list;
		// On an empty list this leaves cursor at the sentinel, so hasNext is false at once.
		this.cursor = this.list.sentinel.next2;
		this.current = null;
	}

	@Override
	public Object next() {
		LinkedNode2 node = this.cursor;
		if (node == this.list.sentinel) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = node.next2;
		}

		this.current = node;
		return node;
	}

	/**
	 * Null keys sort after every non-null key and equal each other: (null, "a") gives 1 and ("a",
	 * null) gives -1.
	 */
	public static int compareByKey(Anchor first, Anchor second) {
		if (first.key == null) {
			return second.key == null ? 0 : 1;
		} else if (second.key == null) {
			return -1;
		} else {
			return first.key.compareTo(second.key);
		}
	}

	public static boolean isEmptyCheck(ClientContext context) {
		return null == context ? context.isEmpty() : false;
	}

	public void removeCurrent() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			this.current.unlink2();
			this.current = null;
		}
	}

	@Override
	public boolean hasNext() {
		return this.cursor != this.list.sentinel;
	}

	public Object nextNode() {
		LinkedNode2 node = this.cursor;
		if (node == this.list.sentinel) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = node.next2;
		}

		this.current = node;
		return node;
	}

	@Override
	public void remove() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			this.current.unlink2();
			this.current = null;
		}
	}

	public boolean hasMore() {
		return this.cursor != this.list.sentinel;
	}

	public static void removeStatic(NodeListIterator iter) {
		if (iter.current == null) {
			throw new IllegalStateException();
		} else {
			iter.current.unlink2();
			iter.current = null;
		}
	}

}
