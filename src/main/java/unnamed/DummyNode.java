/*
 * fill overwrites all three fields and keeps the chunk array by reference, without copying it.
 */
package unnamed;

/**
 * A node of a DummyQueue: the chunk array and the two offsets it was last filled with.
 */
public class DummyNode extends LinkedNode {

	int[] chunks;

	int leftOffset;

	int dataOffset;

	static void fill(DummyNode node, int[] chunks, int leftOffset, int dataOffset) {
		node.chunks = chunks;
		node.leftOffset = leftOffset;
		node.dataOffset = dataOffset;
	}
}
