/*
 * One shared list: keyOf returns it for every key, whatever the argument.
 */
package unnamed;

/** The list widget key events are queued on. */
public class EventKeys {
	static LinkedList2 events = new LinkedList2();

	/** The list a new key event goes on. */
	static LinkedList2 keyOf(int guard) {
		return events;
	}
}
