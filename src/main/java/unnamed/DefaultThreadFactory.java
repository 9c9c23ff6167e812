/*
 * Wraps each runnable in a new Thread with Java's default name, and takes its other settings from
 * the thread that creates it.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory of the shared MayaAnimation executor: one plain thread per task runner.
 */
public class DefaultThreadFactory implements ThreadFactory {

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable);
	}
}
