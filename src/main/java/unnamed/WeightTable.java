/*
 * A new table starts with one pair: value -1 with count 0.
 */
package unnamed;

/**
 * A table of parallel values and counts, filed by group key in cache; a count belongs to the
 * value at the same index.
 */
public class WeightTable extends LinkedNode {

	static BoundedCache cache = new BoundedCache(32);

	int[] values = new int[] {-1};

	int[] counts = new int[] {0};
}
