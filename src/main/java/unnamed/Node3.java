/*
 * Records one starting position per key and a BitSet of the values seen with it. The BitSet is
 * sized for 128 bits but grows if a larger value is set.
 */
package unnamed;

import java.util.BitSet;

/**
 * Per-key record of PackedModel's track conversion, filed in its nodeTable: the running position
 * where the key was first used and the set of values (0..127) seen with it. Also holds the login
 * screen's logo, the title image drawn at its top.
 */
public class Node3 extends LinkedNode {

	static Handler logoSprite;

	int position;

	BitSet activeKeys = new BitSet(128);

	Node3(int position) {
		this.position = position;
	}
}
