/*
 * Owns one LinkedList2, made with the container and never replaced; getNodes returns it directly.
 */
package unnamed;

/**
 * A container of QueuedNodes, one of client.nodeContainers; nodes is its list.
 */
public class NodeContainer {

	final LinkedList2 nodes = new LinkedList2();

	static LinkedList2 getNodes(NodeContainer container, int check) {
		return container.nodes;
	}
}
