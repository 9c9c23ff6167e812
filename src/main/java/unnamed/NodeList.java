/*
 * Circular doubly linked list of LinkedNode2, linked through next2 and prev around a sentinel,
 * with a cursor for stepwise walks. Head methods (getNextNode, first, nodeAfter) return a starting
 * node and store its successor in cursor. Cursor methods return that node and move forward by
 * next2 or backward by prev, giving null and clearing cursor at the sentinel. Every link method
 * first unlinks a node whose prev is set and then splices it in.
 */
package unnamed;

import java.util.Iterator;

public class NodeList implements Iterable {

	LinkedNode2 cursor;

	/**
	 * The list is empty when sentinel.next2 == sentinel; sentinel.next2 is the head and
	 * sentinel.prev is the tail.
	 */
	public LinkedNode2 sentinel = new LinkedNode2();

	public NodeList() {
		this.sentinel.next2 = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	public void addLast(LinkedNode2 node) {
		this.linkAtEnd(node);
	}

	/**
	 * Starts at node, or at the head when node is null. For list A, B with a null node it returns
	 * A and sets cursor to B; passing the sentinel returns null.
	 */
	public static LinkedNode2 getNextNode(NodeList list, LinkedNode2 node) {
		if (list == null) {
			return list.nodeAfterThird(node);
		} else {
			if (node == null) {
				node = list.sentinel.next2;
			}

			if (node == list.sentinel) {
				list.cursor = null;
				return null;
			} else {
				list.cursor = node.next2;
				return node;
			}
		}
	}

	/**
	 * Despite the parameter names, parent is placed directly after sibling, between sibling and
	 * its old next2.
	 */
	public static void insertBefore(LinkedNode2 parent, LinkedNode2 sibling) {
		if (parent.prev != null) {
			parent.unlink2();
		}

		parent.prev = sibling;
		parent.next2 = sibling.next2;
		parent.prev.next2 = parent;
		parent.next2.prev = parent;
	}

	/**
	 * Returns the cursor node and advances by next2; after the last node it returns null and sets
	 * cursor to null.
	 */
	public static LinkedNode2 pollFirstAlt(NodeList list) {
		LinkedNode2 node = list.cursor;
		if (node == list.sentinel) {
			list.cursor = null;
			return null;
		} else {
			list.cursor = node.next2;
			return node;
		}
	}

	public static LinkedNode2 nextFromCursor(NodeList list) {
		LinkedNode2 node = list.cursor;
		if (node == list.sentinel) {
			list.cursor = null;
			return null;
		} else {
			list.cursor = node.next2;
			return node;
		}
	}

	public static LinkedNode2 getNextOrFirst(NodeList list) {
		if (list == null) {
			return list.previousNode();
		} else {
			LinkedNode2 node = list.cursor;
			if (node == list.sentinel) {
				list.cursor = null;
				return null;
			} else {
				list.cursor = node.next2;
				return node;
			}
		}
	}

	@Override
	public Iterator iterator() {
		return new NodeListIterator(this);
	}

	/**
	 * first, firstNode and lastNode all return the head and prime the cursor; none of them returns
	 * the tail.
	 */
	public LinkedNode2 first() {
		return getNextNode(this, null);
	}

	public LinkedNode2 firstNode() {
		return getNextNode(this, null);
	}

	public Iterator newIterator() {
		return new NodeListIterator(this);
	}

	public LinkedNode2 lastNode() {
		return getNextNode(this, null);
	}

	/**
	 * Unlinks from the front until the sentinel points to itself.
	 */
	public void clearAll() {
		while (this.sentinel.next2 != this.sentinel) {
			this.sentinel.next2.unlink2();
		}
	}

	/**
	 * Removes and returns the head, or null on an empty list; takeHead and takeTail do the same
	 * thing.
	 */
	public static LinkedNode2 peekFirst(NodeList list) {
		if (list == null) {
			return list.previousCursor();
		} else {
			LinkedNode2 node = list.sentinel.next2;
			if (node == list.sentinel) {
				return null;
			} else {
				node.unlink2();
				return node;
			}
		}
	}

	public static void insertAfter(LinkedNode2 child, LinkedNode2 parent) {
		if (child.prev != null) {
			child.unlink2();
		}

		child.prev = parent;
		child.next2 = parent.next2;
		child.prev.next2 = child;
		child.next2.prev = child;
	}

	public LinkedNode2 takeHead() {
		LinkedNode2 node = this.sentinel.next2;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink2();
			return node;
		}
	}

	/**
	 * Appends at the tail as linkAtEnd does, between sentinel.prev and the sentinel.
	 */
	public void addFirst(LinkedNode2 node) {
		if (node.prev != null) {
			node.unlink2();
		}

		node.prev = this.sentinel.prev;
		node.next2 = this.sentinel;
		node.prev.next2 = node;
		node.next2.prev = node;
	}

	public LinkedNode2 takeTail() {
		LinkedNode2 node = this.sentinel.next2;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlink2();
			return node;
		}
	}

	public LinkedNode2 nextCursor() {
		LinkedNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	public static Iterator iteratorOf(NodeList list) {
		if (list == null) {
			list.lastNode();
		}

		return new NodeListIterator(list);
	}

	public LinkedNode2 advanceCursor() {
		LinkedNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	public void linkAtEnd(LinkedNode2 node) {
		if (node.prev != null) {
			node.unlink2();
		}

		node.prev = this.sentinel.prev;
		node.next2 = this.sentinel;
		node.prev.next2 = node;
		node.next2.prev = node;
	}

	LinkedNode2 nodeAfter(LinkedNode2 node) {
		if (node == null) {
			node = this.sentinel.next2;
		}

		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	LinkedNode2 nodeAfterAlt(LinkedNode2 node) {
		if (node == null) {
			node = this.sentinel.next2;
		}

		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	/**
	 * Places node directly after next, the same as insertAfter.
	 */
	public static void linkBefore(LinkedNode2 node, LinkedNode2 next) {
		if (node.prev != null) {
			node.unlink2();
		}

		node.prev = next;
		node.next2 = next.next2;
		node.prev.next2 = node;
		node.next2.prev = node;
	}

	public LinkedNode2 nextNodeCursor() {
		LinkedNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	LinkedNode2 nodeAfterThird(LinkedNode2 node) {
		if (node == null) {
			node = this.sentinel.next2;
		}

		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	/**
	 * Calls remove() on the current tail until the sentinel links to itself, so the loop relies on
	 * remove() detaching that node.
	 */
	public void unlinkAll() {
		while (this.sentinel.next2 != this.sentinel) {
			this.sentinel.prev.remove();
		}
	}

	/**
	 * Moves cursor to prev instead of next2, so the walk runs backward; reaching the sentinel
	 * returns null and clears cursor.
	 */
	public LinkedNode2 previousCursor() {
		LinkedNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

	public LinkedNode2 advanceCursorAlt() {
		LinkedNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next2;
			return node;
		}
	}

	public LinkedNode2 previousNode() {
		LinkedNode2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.prev;
			return node;
		}
	}

}
