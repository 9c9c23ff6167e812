/*
 * A shared list of QueuedTasks that can be filtered by id.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The queue of pending QueuedTasks; current is the queue in use, or null.
 */
public class TaskQueue {

	static TaskQueue current;

	final ArrayList tasks = new ArrayList();

	/**
	 * Drops every queued task with this id.
	 */
	void cancel(int id, int check) {
		// Walking backwards keeps the remaining indices valid after each remove; a forward loop
		// would skip the element that follows a removal.
		for (int index = this.tasks.size() - 1; index >= 0; --index) {
			if (((QueuedTask) this.tasks.get(index)).id == id) {
				this.tasks.remove(index);
			}
		}
	}
}
