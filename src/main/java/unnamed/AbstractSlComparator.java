/*
 * Chains chat-entity comparators in a singly linked list: setNext walks to the tail and attaches
 * there, and a subclass that finds a tie calls compareByDefault, which defers to the next link or
 * reports equality at the end.
 */
package unnamed;

import java.util.Comparator;

/**
 * Base of the chat-entity comparators. Comparators can be chained: when a subclass finds two
 * entities equal on its own key, compareByDefault hands them to the next comparator in the chain.
 */
public abstract class AbstractSlComparator implements Comparator {
	/**
	 * Name rules given to names built without a host (the name-finding lookups).
	 */
	static ClientHost defaultNameType;
	Comparator next;

	/**
	 * Appends a comparator at the end of the chain.
	 */
	final void setNext(Comparator comparator, int guard) {
		// Only an AbstractSlComparator link can pass the call on, so if the tail is a plain
		// Comparator the walk ends and the new comparator is not added.
		if (this.next == null) {
			this.next = comparator;
		} else if (this.next instanceof AbstractSlComparator) {
			((AbstractSlComparator) this.next).setNext(comparator, guard);
		}
	}

	/**
	 * Tie-break: the next comparator's order, or equal when there is none.
	 */
	protected final int compareByDefault(ChatEntity first, ChatEntity second, int guard) {
		return this.next == null ? 0 : this.next.compare(first, second);
	}
}
