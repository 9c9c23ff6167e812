/*
 * A single field carrying the executor; nothing here creates it or stops it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Holds the executor that runs a pool's tasks; it is shut down once and then dropped.
 */
public class TaskPool {

	ExecutorService executor;
}
