/*
 * Three unrelated pieces share this class: a daemon thread factory, a linear search over value
 * sources, and a static string stack pointer.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the daemon threads of the animation loader. The name also holds the lookup of an enum
 * value by id and the script machine's string stack pointer (read as
 * stringStackPointer * -486479365).
 */
public class CacheLookup implements ThreadFactory {

	static int stringStackPointer;

	/**
	 * The value whose id is id, or null.
	 */
	static ValueSource forId(ValueSource[] values, int id, byte guard) {
		// Linear scan: the first match wins, so duplicate ids resolve to the earliest element, and
		// a null element throws.
		for (ValueSource value : values) {
			if (value.readFirst() == id) {
				return value;
			}
		}

		return null;
	}

	@Override
	public Thread newThread(Runnable task) {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		return thread;
	}
}
