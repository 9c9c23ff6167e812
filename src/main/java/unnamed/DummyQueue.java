/*
 * Owns one final LinkedList2 of nodes, created together with the queue.
 */
package unnamed;

/**
 * Holds a list of DummyNodes that VarCache.flushQueue fills in order.
 */
public class DummyQueue {

	final LinkedList2 nodes = new LinkedList2();
}
