package unnamed;

import java.util.concurrent.ExecutorService;

/** Holds the executor shut down with the client. */
public class Services {
	/**
	 * Starts null; nothing in this class creates the executor.
	 */
	static ExecutorService instance;
}
