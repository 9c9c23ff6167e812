/*
 * unlink only calls detach and frees nothing; what a node holds is given up only by its own
 * release.
 */
package unnamed;

/**
 * A node queued in a NodeContainer. release gives up what the node holds; unlink then takes it out
 * of its container.
 */
public abstract class QueuedNode extends LinkedNode {

	abstract void release(int check);

	void unlink(int check) {
		this.detach();
	}
}
