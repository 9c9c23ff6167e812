/*
 * Walks a LinkedList2 from the node after its sentinel, returning nodes one at a time and
 * remembering the last one returned so it can be detached. Binding a list resets the walk through
 * resetStatic, which points cursor at the first node and clears current. Also reads a value split
 * across repeated smart shorts.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {

	/**
	 * Last node returned by next or nextNode; it is null before the first call, after a removal,
	 * or after next returned null, and in that state remove throws.
	 */
	LinkedNode current;

	LinkedList2 list;

	LinkedNode cursor;

	NodeIterator(LinkedList2 list) {
		this.current = null;
		this.bind(list);
	}

	void bind(LinkedList2 list) {
		this.list = list;
		resetStatic(this);
	}

	public void removeCurrent() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			this.current.detach();
			this.current = null;
		}
	}

	public static void bindStatic(NodeIterator iter, LinkedList2 list) {
		if (iter == null) {
			iter.bindAltTwo(list);
		} else {
			iter.list = list;
			resetStatic(iter);
		}
	}

	/**
	 * Each value equal to 32767 is added to the total and another value is read; the first smaller
	 * value ends the sum. For example, reads of 32767, 32767 and 10 give 65544.
	 */
	public static int readUnsignedSmart(PacketBuffer2 reader) {
		if (reader == null) {
			return reader.readShortMixed2();
		} else {
			int total = 0;

			int tail;
			for (tail = reader.readSmartShort(222915595); tail == 32767; tail = reader.readSmartShort(-1114892714)) {
				total += 32767;
			}

			return total + tail;
		}
	}

	@Override
	public boolean hasNext() {
		// Once next has hit the sentinel it sets cursor to null, so this stays false from then on.
		return this.cursor != this.list.sentinel && this.cursor != null;
	}

	@Override
	public void remove() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			this.current.detach();
			this.current = null;
		}
	}

	@Override
	public Object next() {
		LinkedNode node = this.cursor;
		if (node == this.list.sentinel) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = node.next;
		}

		this.current = node;
		return node;
	}

	public boolean hasMoreAlt() {
		return this.cursor != this.list.sentinel && this.cursor != null;
	}

	public static void resetStatic(NodeIterator iter) {
		if (iter == null) {
			iter.removeCurrentNode();
		} else {
			// An iterator with no list gets a null cursor.
			iter.cursor = iter.list != null ? iter.list.sentinel.next : null;
			iter.current = null;
		}
	}

	public void removeCurrentAlt() {
		if (this.current == null) {
			throw new IllegalStateException();
		} else {
			this.current.detach();
			this.current = null;
		}
	}

	void bindAlt(LinkedList2 list) {
		this.list = list;
		resetStatic(this);
	}

	void reset() {
		this.cursor = this.list != null ? this.list.sentinel.next : null;
		this.current = null;
	}

	void removeCurrentNode() {
		if (this.cursor == null) {
			throw new IllegalStateException();
		} else {
			this.current.removeFromList();
			this.current = null;
		}
	}

	void bindAltTwo(LinkedList2 list) {
		this.list = list;
		resetStatic(this);
	}

	public Object nextNode() {
		LinkedNode node = this.cursor;
		if (node == this.list.sentinel) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = node.next;
		}

		this.current = node;
		return node;
	}

	public boolean hasMore() {
		return this.cursor != this.list.sentinel && this.cursor != null;
	}

}
