/*
 * Pairs a job with a priority; ordering compares the priorities only and ignores the job.
 */
package unnamed;

/**
 * A job queued on the synthesizer's pendingQueue (a PriorityQueue): the lower priority value is
 * taken first, and TaskRunner runs its job.
 */
public class Task implements Comparable {

	final BaseTask job;

	final int priority;

	Task(BaseTask job, int priority) {
		this.job = job;
		this.priority = priority;
	}

	@Override
	public int compareTo(Object other) {
		// Integer.compare avoids the overflow that subtracting two priorities could hit.
		return Integer.compare(this.priority, ((Task) other).priority);
	}
}
