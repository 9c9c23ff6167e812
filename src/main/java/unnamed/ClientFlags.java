/*
 * Only static fields and no methods, so one queue and one state value are shared by all code that
 * reads them.
 */
package unnamed;

import java.util.Collection;

/** The queue MouseRecorder.updateQueueFlag watches, and the state it derives from it. */
public class ClientFlags {
	static Collection pendingQueue;
	// Non-zero only while queueing is on and the queue holds something.
	static int queueState;
}
