// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A linked deque. */
public interface Deque<T> extends Iterable<T> {
	void addLast(T entry);
	void clear();
}
