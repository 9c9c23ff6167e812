/*
 * reset only clears TaskQueue.current; its check argument is never read.
 */
package unnamed;

/**
 * Runs the TaskQueue: reset drops the current queue.
 */
public class Scheduler {

	static void reset(int check) {
		TaskQueue.current = null;
	}
}
