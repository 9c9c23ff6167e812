/*
 * Checks that a PriorityQueue of Task hands out the lowest priority value first, and that
 * BaseTask.execute drives a job's isRunnable until the job finishes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.PriorityQueue;

import org.junit.jupiter.api.Test;

class TaskTest {

	/** Finishes with the number of steps it took once it has run three. */
	static class ThreeSteps extends BaseTask {
		int steps;

		ThreeSteps() {
			super(null);
		}

		@Override
		public boolean isRunnable(int check) {
			// The third call records 3 as the result and reports the job done; the two calls
			// before it return false.
			if (++this.steps == 3) {
				this.finishWith(this.steps, (byte) 0);
				return true;
			}
			return false;
		}
	}

	@Test
	void queueHandsOutTheLowestPriorityFirstAndItsJobRunsToCompletion() {
		ThreeSteps first = new ThreeSteps();
		PriorityQueue queue = new PriorityQueue();
		queue.add(new Task(new ThreeSteps(), 5));
		queue.add(new Task(first, 1));

		// Priority 1 beats priority 5, so first's task comes out first whatever the insertion
		// order.
		Task task = (Task) queue.remove();
		assertSame(first, task.job);
		task.job.execute((byte) 0);
		assertTrue(first.isComplete((byte) 0));
		// A result of 3 shows that execute kept calling isRunnable until it returned true.
		assertEquals(3, first.getResult(0));
	}
}
