/*
 * A plain pair of an int id and an untyped payload, which whoever reads it must cast.
 */
package unnamed;

/**
 * A task waiting in a TaskQueue: its id and the payload it carries.
 */
public class QueuedTask {

	int id;

	Object payload;
}
