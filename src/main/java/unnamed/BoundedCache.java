/*
 * Buckets nodes by the low bits of their key, so size must be a power of two. Each bucket is a
 * circular doubly linked list closed by a sentinel, so an empty bucket or the end of a list is
 * found by comparing with that sentinel. get scans one bucket, put appends after detaching,
 * pollFirst drains in bucket order, and first and nextNode walk every bucket using cursor and
 * current.
 */
package unnamed;

/**
 * Hash table of LinkedNodes keyed by their long hash. It has a fixed number of buckets (a power
 * of two), each a circular list around its own sentinel; it neither grows nor evicts, so a node
 * stays until it is detached or taken. cursor and current are the walk state of first and
 * nextNode.
 */
public class BoundedCache {

	LinkedNode[] buckets;

	int size;

	public int cursor;

	LinkedNode current;

	public BoundedCache(int size) {
		this.size = size;
		this.buckets = new LinkedNode[size];

		for (int index = 0; index < size; ++index) {
			LinkedNode sentinel = this.buckets[index] = new LinkedNode();
			sentinel.next = sentinel;
			sentinel.previous = sentinel;
		}
	}

	/**
	 * Returns the node filed under key, or null.
	 */
	public static LinkedNode get(BoundedCache cache, long key) {
		// Masking with size - 1 picks the bucket: with 8 buckets, key 13 lands in bucket 5.
		// Negative keys also land in range.
		LinkedNode sentinel = cache.buckets[(int) (key & (long) (cache.size - 1))];

		for (LinkedNode node = sentinel.next; node != sentinel; node = node.next) {
			if (node.hash == key) {
				return node;
			}
		}

		return null;
	}

	/**
	 * Files the node under key, at the end of its bucket. A node still in a list or table is
	 * moved here.
	 */
	public static void put(BoundedCache cache, LinkedNode node, long key) {
		// A non-null previous marks a node still linked elsewhere; relinking it without detaching
		// would corrupt its old list.
		if (node.previous != null) {
			node.detach();
		}

		LinkedNode sentinel = cache.buckets[(int) (key & (long) (cache.size - 1))];
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = key;
	}

	/**
	 * Removes and returns the first node of the first bucket that holds one; null when the table
	 * is empty.
	 */
	public LinkedNode pollFirst() {
		for (int index = 0; index < this.size; ++index) {
			LinkedNode sentinel = this.buckets[index];
			LinkedNode node = sentinel.next;
			if (node != sentinel) {
				node.detach();
				return node;
			}
		}

		return null;
	}

	/**
	 * Restarts the walk at the first bucket and returns its first node.
	 */
	public LinkedNode first() {
		this.cursor = 0;
		return this.nextNode();
	}

	/**
	 * Returns the next node of the walk, bucket by bucket; null after the last one. The returned
	 * node may be detached without breaking the walk.
	 */
	public LinkedNode nextNode() {
		// cursor - 1 is the bucket being walked, and reaching its sentinel means that bucket is
		// done. current is read one node ahead, so detaching the returned node leaves the walk
		// intact.
		if (this.cursor > 0 && this.current != this.buckets[this.cursor - 1]) {
			LinkedNode node = this.current;
			this.current = node.next;
			return node;
		}

		while (this.cursor < this.size) {
			LinkedNode sentinel = this.buckets[this.cursor++];
			LinkedNode node = sentinel.next;
			if (node != sentinel) {
				this.current = node.next;
				return node;
			}
		}

		return null;
	}
}
