/*
 * Models a task that repeated isRunnable calls advance until it reports done. Every named step
 * method, and execute, funnels into isRunnable with the same check constant. finishWith and fail
 * end the task by setting ready, which makes isComplete true. A failed task keeps its message in
 * error and has a null result. The next link is fixed at construction and only read through
 * getNext.
 */
package unnamed;

/**
 * A music task run in steps. isRunnable runs one step and returns true once the task is done; a
 * done task either completed with a result (finishWith) or failed (fail), and otherwise hands on
 * to next, the task it was created with. The unguarded step methods are copies of isRunnable.
 */
public abstract class BaseTask {

	static final int STEP_CHECK = 1822823713;

	BaseTask next;

	String name;

	public int progress;

	public boolean ready;

	Object result;

	String error;

	BaseTask(BaseTask next) {
		this.next = next;
	}

	/**
	 * Runs one step; true once the task is done.
	 */
	public abstract boolean isRunnable(int check);

	public boolean isFinished() {
		return this.isRunnable(STEP_CHECK);
	}

	public boolean isDone() {
		return this.isRunnable(STEP_CHECK);
	}

	public boolean isReady() {
		return this.isRunnable(STEP_CHECK);
	}

	public boolean update() {
		return this.isRunnable(STEP_CHECK);
	}

	public boolean perform() {
		return this.isRunnable(STEP_CHECK);
	}

	public boolean advance() {
		return this.isRunnable(STEP_CHECK);
	}

	/**
	 * Runs the steps until the task is done.
	 */
	public void execute(byte mode) {
		// This loop spins with no pause, so it returns only once the subclass's isRunnable gives
		// true.
		while (!this.isRunnable(STEP_CHECK)) {
		}
	}

	/**
	 * Ends the task with a result; it is complete from now on.
	 */
	void finishWith(Object result, byte mode) {
		this.result = result;
		this.ready = true;
	}

	/**
	 * Ends the task with an error message and no result; it is complete from now on, so no next
	 * task runs.
	 */
	void fail(String message, byte mode) {
		this.error = message;
		// Clearing result means getResult gives null after a failure, even if a value was set
		// earlier.
		this.result = null;
		this.ready = true;
	}

	/**
	 * True once finishWith or fail has ended the task.
	 */
	public boolean isComplete(byte mode) {
		return this.ready;
	}

	public Object getResult(int check) {
		return this.result;
	}

	/**
	 * The task to run after this one, or null.
	 */
	public BaseTask getNext(int check) {
		return this.next;
	}
}
