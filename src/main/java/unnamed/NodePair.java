/*
 * Holds two PackedLocation references and an index, which the constructor stores multiplied by a
 * fixed constant.
 */
package unnamed;

public class NodePair {
	public static final int SLOT_COUNT = 4;
	public PackedLocation first;
	public PackedLocation second;
	public int index;

	public NodePair(int index, PackedLocation first, PackedLocation second) {
		this.index = -342870079 * index;
		this.first = first;
		this.second = second;
	}
}
