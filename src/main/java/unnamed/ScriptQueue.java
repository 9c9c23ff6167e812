/*
 * A single static deque of pending script events.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Script events waiting for the client to run them, oldest first.
 */
public class ScriptQueue {

	static final ArrayDeque<ScriptEventImpl> events = new ArrayDeque<ScriptEventImpl>();

	static void enqueue(ScriptEventImpl event, int guard) {
		// addLast keeps arrival order at the tail, so the head always holds the oldest event.
		events.addLast(event);
	}
}
